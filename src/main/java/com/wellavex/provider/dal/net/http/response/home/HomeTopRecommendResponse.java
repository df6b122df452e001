package com.wellavex.provider.dal.net.http.response.home;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemData;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

/**
 * The top recommendation block of a home page: its id and its entries.
 */
public class HomeTopRecommendResponse extends BaseHttpResponse {

    private String id;
    private List<HomeItemData> items;

    public String getId() {
        return id;
    }

    public List<HomeItemData> getItems() {
        return items;
    }
}
