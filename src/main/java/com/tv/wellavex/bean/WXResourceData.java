package com.tv.wellavex.bean;

/**
 * The WeChat app id and secret from the server (DES ciphertext).
 */
public class WXResourceData implements BaseBean {
    private String appid;
    private String appsecret;

    public String getAppid() {
        return appid;
    }

    public String getAppsecret() {
        return appsecret;
    }
}
