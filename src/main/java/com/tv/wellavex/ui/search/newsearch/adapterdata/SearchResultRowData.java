/*
 * Holds one row of search results: a title and the list of video entities shown under it. Plain
 * getters and setters with no checks, so either value stays null until it is set.
 */
package com.tv.wellavex.ui.search.newsearch.adapterdata;

import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchResultVideoEntity;

import java.io.Serializable;
import java.util.List;

public class SearchResultRowData implements Serializable{

    private String title;

    /**
     * Stored and returned as the same reference, so changes made to the list by a caller show up
     * in this row.
     */
    private List<NewSearchResultVideoEntity> videoEntityList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<NewSearchResultVideoEntity> getVideoEntityList() {
        return videoEntityList;
    }

    public void setVideoEntityList(List<NewSearchResultVideoEntity> videoEntityList) {
        this.videoEntityList = videoEntityList;
    }
}
