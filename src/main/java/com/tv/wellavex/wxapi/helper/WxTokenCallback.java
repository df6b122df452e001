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
        }

    }

    @Override
    public void onFailure(Call call, Exception e) {

    }

    @Override
    public void onError(String err) {

    }
}
