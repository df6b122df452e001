package com.tv.wellavex.bean;

/**
 * WeChat token validation reply.
 */
public class ValidationAccessTokenInfo implements BaseBean {
    private int errcode;

    public int getErrcode() {
        return errcode;
    }
}
