/*
 * Wraps a single StateBarWeatherEntity in data. toString prints the label StateBarResponse
 * followed by the entity's own string, or data=null when unset.
 */
package com.wellavex.provider.dal.net.http.response;

import com.wellavex.provider.dal.net.http.entity.StateBarWeatherEntity;

public class StateBarWeatherResponse extends BaseHttpResponse {
    private StateBarWeatherEntity data;

    public StateBarWeatherEntity getData() {
        return data;
    }

    public void setData(StateBarWeatherEntity pData) {
        data = pData;
    }

    @Override
    public String toString() {
        return "StateBarResponse{" +
                "data=" + data +
                '}';
    }
}
