/*
 * Handles the profile reply and passes the profile on only when its errcode is 10000; anything
 * else reports a failed login.
 */
package com.tv.wellavex.wxapi.helper;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.MobileUserInfo;

import okhttp3.Call;

class WxUserInfoCallback extends HttpCallback<MobileUserInfo> {

    final WxLoginHelper helper;

    WxUserInfoCallback(WxLoginHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(MobileUserInfo info) {
        // For example, a reply with errcode 0 or a null body takes the else branch and leads to
        // the failure toast.
        if (info != null && 10000 == info.getErrcode() && this.helper.activity != null) {
            this.helper.activity.onUserInfoLoaded(info);
        } else {
            this.helper.activity.onUserInfoLoaded(null);
        }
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
