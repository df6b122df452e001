package com.tv.wellavex.bean;

/**
 * Reply of the WeChat user-info request.
 */
public class MobileUserInfo implements BaseBean {
    private int errcode;
    private WXMobileUserInfo info;

    public int getErrcode() {
        return errcode;
    }

    public WXMobileUserInfo getInfo() {
        return info;
    }
}
