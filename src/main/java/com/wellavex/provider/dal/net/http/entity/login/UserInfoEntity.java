package com.wellavex.provider.dal.net.http.entity.login;

import java.io.Serializable;

/**
 * The user the login poll returns; login turns true once the user has scanned and confirmed.
 */
public class UserInfoEntity implements Serializable {

    private String userid;
    private String nickname;
    private String headimgurl;
    private boolean login;

    public String getUserid() {
        return userid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public boolean isLogin() {
        return login;
    }
}
