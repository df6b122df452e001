/*
 * Holds a list of LiveChannelMenuEntity items in a field named rows for an HTTP reply, extending
 * BaseHttpResponse; the getter returns the stored list itself, and null means nothing was
 * assigned.
 */
package com.wellavex.provider.dal.net.http.response.livechannel;

import com.wellavex.provider.dal.net.http.entity.livechannel.LiveChannelMenuEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class LiveChannelMenuResponse extends BaseHttpResponse {
    private List<LiveChannelMenuEntity> rows;

    public List<LiveChannelMenuEntity> getRows() {
        return rows;
    }

    public void setRows(List<LiveChannelMenuEntity> rows) {
        this.rows = rows;
    }
}
