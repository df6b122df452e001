/*
 * Holds one home short-video recommendation block: an id, sid, title, type and its item list. It
 * can be built field by field or copied from a recommendation response, and every field stays
 * replaceable through its setter.
 */
package com.wellavex.provider.bll.interactor.comb.home;

import com.wellavex.provider.dal.net.http.entity.home.HomeShotVideoREntity;
import com.wellavex.provider.dal.net.http.response.home.HomeShotVideoRecommendResponse;

import java.io.Serializable;
import java.util.List;

public class HomeShortVideoRComb implements Serializable {
    private String id;
    private String sid;
    private String title;
    private String type;
    private List<HomeShotVideoREntity> items;

    /**
     * Assigns each argument directly; null values are accepted and later returned unchanged by the
     * getters.
     */
    public HomeShortVideoRComb(String id, String sid, String title, String type, List<HomeShotVideoREntity> items) {
        this.id = id;
        this.sid = sid;
        this.title = title;
        this.type = type;
        this.items = items;
    }

    /**
     * Reads the five values from the response's getters in turn and keeps the item list by
     * reference, so no copy of the list is made here.
     */
    public HomeShortVideoRComb(HomeShotVideoRecommendResponse response) {
        this.id = response.getId();
        this.sid = response.getSid();
        this.title = response.getTitle();
        this.type = response.getType();
        this.items = response.getItems();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<HomeShotVideoREntity> getItems() {
        return items;
    }

    public void setItems(List<HomeShotVideoREntity> items) {
        this.items = items;
    }

    /**
     * Prints the string fields inside single quotes and lets the item list render through its own
     * toString, so a null field shows as null.
     */
    @Override
    public String toString() {
        return "HomeShortVideoRComb{" +
                "id='" + id + '\'' +
                ", sid='" + sid + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", items=" + items +
                '}';
    }
}
