/*
 * Serializable pair of search results, with tab entries and video entries kept in two separate
 * lists. Neither list is initialized, so both getters return null until the matching setter runs,
 * and the setters store the caller's list itself.
 */
package com.wellavex.provider.dal.net.http.entity.search_new;

import java.io.Serializable;
import java.util.List;

public class NewSearchAllResultEntity implements Serializable {
    private List<NewSearchResultTabEntity> tabEntityList;
    private List<NewSearchResultVideoEntity> videoEntityList;

    public List<NewSearchResultTabEntity> getTabEntityList() {
        return tabEntityList;
    }

    public void setTabEntityList(List<NewSearchResultTabEntity> tabEntityList) {
        this.tabEntityList = tabEntityList;
    }

    public List<NewSearchResultVideoEntity> getVideoEntityList() {
        return videoEntityList;
    }

    public void setVideoEntityList(List<NewSearchResultVideoEntity> videoEntityList) {
        this.videoEntityList = videoEntityList;
    }
}
