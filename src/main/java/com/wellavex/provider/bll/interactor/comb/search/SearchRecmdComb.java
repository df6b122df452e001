/*
 * Pairs the recommended media list with the recommended app list for search, both set by the
 * constructor and replaceable through setters.
 */
package com.wellavex.provider.bll.interactor.comb.search;

import com.wellavex.provider.dal.net.http.entity.search_old.SearchAppEntity;
import com.wellavex.provider.dal.net.http.entity.search_old.SearchRecmdMediaEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索推荐Comb
 */

public class SearchRecmdComb implements Serializable {

    /**
     * 媒体
     */
    private List<SearchRecmdMediaEntity> medias;
    /**
     * 应用
     */
    private List<SearchAppEntity> apps;

    /**
     * Keeps both lists as passed; either may be null, and nothing here checks it.
     */
    public SearchRecmdComb(List<SearchRecmdMediaEntity> medias, List<SearchAppEntity> apps) {
        this.medias = medias;
        this.apps = apps;
    }

    public List<SearchRecmdMediaEntity> getMedias() {
        return medias;
    }

    public void setMedias(List<SearchRecmdMediaEntity> medias) {
        this.medias = medias;
    }

    public List<SearchAppEntity> getApps() {
        return apps;
    }

    public void setApps(List<SearchAppEntity> apps) {
        this.apps = apps;
    }

    /**
     * Prints each list through its own toString, so a null list shows as null.
     */
    @Override
    public String toString() {
        return "SearchRecmdComb{" +
                "medias=" + medias +
                ", apps=" + apps +
                '}';
    }
}
