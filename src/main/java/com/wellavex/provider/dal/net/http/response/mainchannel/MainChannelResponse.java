/*
 * Holds a list of HomeRowEntity items in rows for an HTTP reply, the same element type that
 * HomeExtraDataResponse uses.
 */
package com.wellavex.provider.dal.net.http.response.mainchannel;

import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class MainChannelResponse extends BaseHttpResponse {
    private List<HomeRowEntity> rows;

    public List<HomeRowEntity> getRows() {
        return rows;
    }

    public void setRows(List<HomeRowEntity> rows) {
        this.rows = rows;
    }

    /**
     * Prints as MainChannelResponse{rows=...}, with the list formatted by its own toString and
     * null shown as rows=null; super.toString() is not called.
     */
    @Override
    public String toString() {
        return "MainChannelResponse{" +
                "rows=" + rows +
                '}';
    }
}
