/*
 * Holds an app id and app secret read once from a MineWxResponse; both fields are final and have
 * no setters, so they cannot change after construction.
 */
package com.wellavex.provider.bll.interactor.comb.mine;

import com.wellavex.provider.dal.net.http.response.mine.MineWxResponse;

import java.io.Serializable;

public class MineWxComb implements Serializable {
    private final String appid;
    private final String appsecret;

    public MineWxComb(MineWxResponse response){
        this.appid = response.getAppid();
        this.appsecret = response.getAppsecret();
    }

    public String getAppid() {
        return appid;
    }

    public String getAppsecret() {
        return appsecret;
    }
}
