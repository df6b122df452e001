/*
 * Checks the token-validation reply. On errcode 0 it asks the activity to fetch the user profile,
 * using the token and openid given at creation. Every other outcome, including a null body, ends
 * the login as failed.
 */
package com.tv.wellavex.wxapi.helper;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.ValidationAccessTokenInfo;

import okhttp3.Call;

class WxValidationCallback extends HttpCallback<ValidationAccessTokenInfo> {
    final WxLoginHelper helper;
    /**
     * Held here so that the profile request reuses exactly the pair that was validated.
     */
    final String accessToken;
    final String openId;

    WxValidationCallback(WxLoginHelper helper, String accessToken, String openId) {
        this.helper = helper;
        this.accessToken=accessToken;
        this.openId=openId;
    }

    @Override
    public void onSuccess(ValidationAccessTokenInfo rst) {

        if (rst != null) {
            int errcode = rst.getErrcode();
            // Any non-zero code falls through to onFailure, the same as a failed request.
            if (errcode == 0) {
                if (this.helper.activity != null) {
                    this.helper.activity.requestUserInfo(accessToken, openId);
                }
                return;
            }
        }
        // An invalid token ends the login as a failure, as a failed request does.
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
