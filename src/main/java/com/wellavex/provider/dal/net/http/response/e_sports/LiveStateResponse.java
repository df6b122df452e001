/*
 * Holds a list of LiveStateEntity items as the data of an HTTP reply; the getter returns the
 * stored reference, so null means nothing was assigned.
 */
package com.wellavex.provider.dal.net.http.response.e_sports;

import com.wellavex.provider.dal.net.http.entity.e_sports.LiveStateEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class LiveStateResponse extends BaseHttpResponse {

    private List<LiveStateEntity> data;

    public List<LiveStateEntity> getData() {
        return data;
    }

    public void setData(List<LiveStateEntity> data) {
        this.data = data;
    }
}
