/*
 * Plain login response holding three private strings reachable only through their getters and
 * setters, with no checks, so an unset field reads as null.
 */
package com.tv.wellavex.ui.main.mine.model;

import com.tv.wellavex.bean.BaseBean;

public class LoginData implements BaseBean{
    private String authid;
    private String msg;
    private String redirecturl;
    public String getAuthid() {
        return authid;
    }
    public void setAuthid(String authid) {
        this.authid = authid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRedirecturl() {
        return redirecturl;
    }

    public void setRedirecturl(String redirecturl) {
        this.redirecturl = redirecturl;
    }
}
