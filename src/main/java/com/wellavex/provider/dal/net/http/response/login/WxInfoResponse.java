/*
 * Holds one WxInfoEntity as the data of an HTTP reply; getData returns the stored reference
 * unchanged, null if never assigned.
 */
package com.wellavex.provider.dal.net.http.response.login;

import com.wellavex.provider.dal.net.http.entity.login.WxInfoEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class WxInfoResponse extends BaseHttpResponse {
    private WxInfoEntity data;

    public WxInfoEntity getData() {
        return data;
    }

    public void setData(WxInfoEntity data) {
        this.data = data;
    }
}
