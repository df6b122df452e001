/*
 * Read-only pair of a WeChat access token and an openid, exposed only through getters.
 */
package com.tv.wellavex.bean;

/**
 * WeChat access token reply.
 */
public class MobileWeiXinLoginResult implements BaseBean {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
