/*
 * Describes one short-video recommendation block: its identifiers, title and type as strings, and
 * the list of entries it shows. All of these sit on top of the shared code and message envelope.
 */
package com.wellavex.provider.dal.net.http.response.home;

import com.wellavex.provider.dal.net.http.entity.home.HomeShotVideoREntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

/**
 * A short-video recommendation block.
 */
public class HomeShotVideoRecommendResponse extends BaseHttpResponse {

    private String id;
    private String sid;
    private String title;
    private String type;
    /**
     * Has no initializer, so it is null rather than empty when nothing was set. Check it before
     * iterating.
     */
    private List<HomeShotVideoREntity> items;

    public String getId() {
        return id;
    }

    public String getSid() {
        return sid;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public List<HomeShotVideoREntity> getItems() {
        return items;
    }
}
