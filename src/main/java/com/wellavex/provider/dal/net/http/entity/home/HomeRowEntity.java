package com.wellavex.provider.dal.net.http.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * One row of a home page feed: its header and its entries, each entry a HomeItemData.
 * sort and type are numeric strings as the server sends them.
 */
public class HomeRowEntity implements Serializable {

    private String id;
    private String title;
    private String sort;
    private String type;
    private String appsort;
    private List<HomeItemData> items;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAppsort() {
        return appsort;
    }

    public List<HomeItemData> getItems() {
        return items;
    }

    public void setItems(List<HomeItemData> items) {
        this.items = items;
    }

    /**
     * A fresh, empty entry for this row; the caller fills it and adds it to the items.
     */
    public HomeItemData getNewHomeItemData() {
        return new HomeItemData();
    }
}
