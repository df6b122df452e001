/*
 * Wraps one MainPushEntity as the data payload of a response built on BaseHttpResponse, read and
 * replaced through a getter and setter.
 */
package com.wellavex.provider.dal.net.http.response.mainpush;

import com.wellavex.provider.dal.net.http.entity.mainpush.MainPushEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class MainPushResponse extends BaseHttpResponse {

    private MainPushEntity data;

    public MainPushEntity getData() {
        return data;
    }

    public void setData(MainPushEntity data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints only the data payload; the fields inherited from BaseHttpResponse are not part of
        // this text.
        return "MainPushResponse{" +
            "data=" + data +
            '}';
    }
}
