/*
 * Describes one sport block at the top level of the response, with id, sort, type and title
 * strings, a HomeAppEntity and a list of HomeItemEntity items, all exposed through getters only.
 */
package com.wellavex.provider.dal.net.http.response.sport;

import com.wellavex.provider.dal.net.http.entity.home.HomeAppEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class SportNBAResponse extends BaseHttpResponse {
    private String id;

    /**
     * sort is kept as a String, and comparing values as text puts "10" before "9", so it must be
     * parsed before any numeric ordering.
     */
    private String sort;

    private String type;

    private String title;

    private HomeAppEntity app;

    private List<HomeItemEntity> items;

    public String getId() {
        return id;
    }

    public String getSort() {
        return sort;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public HomeAppEntity getApp() {
        return app;
    }

    public List<HomeItemEntity> getItems() {
        return items;
    }
}
