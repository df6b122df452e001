/*
 * Passes the server's encrypted WeChat credentials to the activity; a failed request reports a
 * failed login instead.
 */
package com.tv.wellavex.wxapi.helper;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.WXResourceData;

import okhttp3.Call;

class WxResourceCallback extends HttpCallback<WXResourceData> {

    final WxLoginHelper helper;

    WxResourceCallback(WxLoginHelper helper){

        this.helper = helper;
    }

    @Override
    public void onSuccess(WXResourceData data) {

        // A null body is dropped silently, unlike a failed request, and onError does nothing.
        if (data != null) {
            if (this.helper.activity != null) {
                this.helper.activity.onResourceLoaded(data);
            }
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
