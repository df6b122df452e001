/*
 * Read-only user record of id, nickname and head-image URL, with the same fields and getters as
 * WXMobileUserInfo.
 */
package com.tv.wellavex.bean;

/**
 * A signed-in user.
 */
public class UserInfo implements BaseBean {
    private String userid;
    private String nickname;
    private String headimgurl;

    public String getUserid() {
        return userid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
