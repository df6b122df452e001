/*
 * Handles the code-for-token reply: a body goes to the activity, while a null body or a failed
 * request ends the login as failed.
 */
package com.tv.wellavex.wxapi.helper;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.MobileWeiXinLoginResult;

import okhttp3.Call;

class WxTokenCallback extends HttpCallback<MobileWeiXinLoginResult> {
    final WxLoginHelper helper;

    WxTokenCallback(WxLoginHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(MobileWeiXinLoginResult rst) {
        if (rst != null) {
            if (this.helper.activity != null) {
                this.helper.activity.onAccessTokenLoaded(rst);
            }
            return;
        }
        // Reuses onFailure with a null call and exception, neither of which it reads, so an empty
        // reply fails the same way a network error does.
        onFailure(null, null);
    }

    @Override
    public void onFailure(Call call, Exception e) {
        if (this.helper.activity != null) {
            this.helper.activity.onUserInfoLoaded(null);
        }
    }

    @Override
    public void onError(String err) {

    }
}
