/*
 * Issues the four HTTP requests of the WeChat login, each under its own tag. Each request hands
 * its result to a callback for that step, and the callback calls back into the activity held here.
 */
package com.tv.wellavex.wxapi.helper;

import com.dalsaria.www.okhttp.client.HttpClient;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.wxapi.WXEntryActivity;

/**
 * 微信登录处理助手
 */
public class WxLoginHelper {
    WXEntryActivity activity;


    public WxLoginHelper(WXEntryActivity activity) {
        this.activity = activity;
    }



    public void requestResource(){
        // The tag strings must match the ones in cancelRequests, or that request cannot be
        // cancelled.
        ApiRequests.getWeixinLoginData("wx_login_resoure",new WxResourceCallback(this));
    }

    /**
     * 用授权码换取access_token
     */
    public void requestAccessToken(String appId, String appSecret, String code) {
        ApiRequests.getWeixinAccessToken("wx_login_accesstoken", appId, appSecret, code,
                new WxTokenCallback(this));
    }

    public void validateAccessToken(String token, String openId) {
        ApiRequests.validateAccessToken("wx_login_validation_accesstoken", token, openId,
                new WxValidationCallback(this,token,openId));
    }

    public void requestWxUserInfo(String token, String openId){
        // The current time in milliseconds is sent as a string with each profile request.
        ApiRequests.getMobileUserInfo("wx_login_data",token, openId, System.currentTimeMillis() + "", new WxUserInfoCallback(this));
    }

    //停止请求
    public void cancelRequests(){
        HttpClient.cancel("wx_login_resoure");
        HttpClient.cancel("wx_login_accesstoken");
        HttpClient.cancel("wx_login_validation_accesstoken");
        HttpClient.cancel("wx_login_data");

    }

}
