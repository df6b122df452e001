package com.wellavex.provider.dal.net.http.response.mine;

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

/**
 * The WeChat app id and secret, as the server sends them (ciphertext).
 */
public class MineWxResponse extends BaseHttpResponse {

    private String appid;
    private String appsecret;

    public String getAppid() {
        return appid;
    }

    public String getAppsecret() {
        return appsecret;
    }
}
