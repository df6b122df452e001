/*
 * Holds a list of HomeRowEntity items in rows for an HTTP reply; MainChannelResponse has the same
 * shape.
 */
package com.wellavex.provider.dal.net.http.response.home;

import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class HomeExtraDataResponse extends BaseHttpResponse {
    private List<HomeRowEntity> rows;

    public List<HomeRowEntity> getRows() {
        return rows;
    }

    public void setRows(List<HomeRowEntity> rows) {
        this.rows = rows;
    }

    /**
     * Output looks like HomeExtraDataResponse{rows=[...]}, with the list printed by its own
     * toString; a null list prints as rows=null, and base class fields are left out.
     */
    @Override
    public String toString() {
        return "HomeExtraDataResponse{" +
                "rows=" + rows +
                '}';
    }
}
