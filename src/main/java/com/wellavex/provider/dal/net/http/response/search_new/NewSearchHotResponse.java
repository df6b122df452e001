/*
 * Wraps the hot-search list under the data key. The list stays null when nothing was set, so check
 * it first.
 */
package com.wellavex.provider.dal.net.http.response.search_new;

import com.wellavex.provider.dal.net.http.entity.search_new.HotSearchEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

/**
 * The hot searches.
 */
public class NewSearchHotResponse extends BaseHttpResponse {

    private List<HotSearchEntity> data;

    public List<HotSearchEntity> getData() {
        return data;
    }
}
