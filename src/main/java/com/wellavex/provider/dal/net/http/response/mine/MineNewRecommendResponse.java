/*
 * Carries a list of HomeRowEntity rows; the getter and setter pass the list reference through
 * without copying it or checking for null.
 */
package com.wellavex.provider.dal.net.http.response.mine;

import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class MineNewRecommendResponse extends BaseHttpResponse {

    private List<HomeRowEntity> rows;

    public List<HomeRowEntity> getRows() {
        return rows;
    }

    public void setRows(List<HomeRowEntity> rows) {
        this.rows = rows;
    }
}
