/*
 * Pairs two independent lists for a search result: data holds the NewSearchResultVideoEntity items
 * and nav holds the NewSearchResultTabEntity tabs.
 */
package com.wellavex.provider.dal.net.http.response.search_new;

import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchResultTabEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchResultVideoEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

/**
 * description ：搜索结果Result的响应
 */
public class NewSearchResultResponse extends BaseHttpResponse {

    private List<NewSearchResultVideoEntity> data;
    /**
     * This class keeps no link between a nav tab and the entries in data; the two lists are set
     * and read separately.
     */
    private List<NewSearchResultTabEntity> nav;

    public List<NewSearchResultVideoEntity> getData() {
        return data;
    }

    public void setData(List<NewSearchResultVideoEntity> data) {
        this.data = data;
    }

    public List<NewSearchResultTabEntity> getNav() {
        return nav;
    }

    public void setNav(List<NewSearchResultTabEntity> nav) {
        this.nav = nav;
    }
}
