/*
 * Wraps a single StateBarIconEntity in data, null until set, with toString printing that entity's
 * own string or data=null.
 */
package com.wellavex.provider.dal.net.http.response;

import com.wellavex.provider.dal.net.http.entity.StateBarIconEntity;

public class StateBarIconResponse extends BaseHttpResponse {
    private StateBarIconEntity data;

    public StateBarIconEntity getData() {
        return data;
    }

    public void setData(StateBarIconEntity pData) {
        data = pData;
    }

    @Override
    public String toString() {
        return "StateBarIconResponse{" +
                "data=" + data +
                '}';
    }
}
