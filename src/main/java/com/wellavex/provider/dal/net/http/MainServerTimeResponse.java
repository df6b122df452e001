/*
 * HTTP response type that adds a server-time entity payload, held in data, to the fields inherited
 * from BaseHttpResponse.
 */
package com.wellavex.provider.dal.net.http;

import com.wellavex.provider.dal.net.http.entity.ServerTimeEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class MainServerTimeResponse extends BaseHttpResponse {


    private ServerTimeEntity data;

    public ServerTimeEntity getData() {
        return data;
    }

    public void setData(ServerTimeEntity data) {
        this.data = data;
    }
}
