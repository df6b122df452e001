/*
 * Holds one DanMuEntity as the data of an HTTP reply, extending BaseHttpResponse with a plain
 * getter and setter; the field stays null until assigned.
 */
package com.wellavex.provider.dal.net.http.response.e_sports;

import com.wellavex.provider.dal.net.http.entity.e_sports.DanMuEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class DanMuContentResponse extends BaseHttpResponse {
    private DanMuEntity data;

    public DanMuEntity getData() {
        return data;
    }

    public void setData(DanMuEntity data) {
        this.data = data;
    }
}
