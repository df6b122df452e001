/*
 * Holds a list of ModuleEntity items in a field named rows, not data, on top of BaseHttpResponse.
 */
package com.wellavex.provider.dal.net.http.response.e_sports;

import com.wellavex.provider.dal.net.http.entity.e_sports.ModuleEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class ESportsRecommendResponse extends BaseHttpResponse {
    /**
     * Null until assigned, since no empty list is supplied by default; callers should check before
     * iterating.
     */
    private List<ModuleEntity> rows;

    public List<ModuleEntity> getRows() {
        return rows;
    }

    public void setRows(List<ModuleEntity> rows) {
        this.rows = rows;
    }
}
