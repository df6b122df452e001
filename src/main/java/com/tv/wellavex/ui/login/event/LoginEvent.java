/*
 * Serializable event carrying a login type value intended to be one of the three constants: back,
 * logout or login.
 */
package com.tv.wellavex.ui.login.event;

import android.support.annotation.IntRange;

import java.io.Serializable;

public class LoginEvent implements Serializable{


    /**
     * 返回
     */
    public static final int LOGIN_TYPE_BACK = 0x00;
    /**
     * 退出登录
     */
    public static final int LOGIN_TYPE_LOGOUT = 0x01;
    /**
     * 登录
     */
    public static final int LOGIN_TYPE_LOGIN = 0x02;

    private int loginType = 0;

    public LoginEvent(@IntRange int loginType) {
        // Stored exactly as given; nothing checks the value against the three constants.
        this.loginType = loginType;
    }

    public int getLoginType() {
        return loginType;
    }
}
