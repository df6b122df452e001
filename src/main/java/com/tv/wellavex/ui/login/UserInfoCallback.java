/*
 * HTTP callback that turns a user-info response into a login on the QR dialog: on success it takes
 * the first entry of the info list and passes it to the dialog held by the presenter's viewRef.
 */
package com.tv.wellavex.ui.login;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.UserBaseInfo;
import com.tv.wellavex.bean.UserInfo;

import java.util.List;

/**
 * 用户登录信息
 */
class UserInfoCallback extends HttpCallback<UserBaseInfo> {

    final LoginQrPresenter holder;

    UserInfoCallback(LoginQrPresenter holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(UserBaseInfo userBaseInfo) {
        // Returns quietly on a null body, a null or empty list, a null first entry, or a dialog
        // that is no longer referenced.
        if (userBaseInfo != null) {
            List<UserInfo> infos = userBaseInfo.getInfo();
            if (infos != null && !infos.isEmpty()) {
                UserInfo userInfo = infos.get(0);
                QrCodeLoginDialog dialog = holder.viewRef.get();
                if (userInfo != null && dialog != null) {
                    dialog.onLoginSuccess(userInfo);
                }
            }
        }
    }

    @Override
    public void onError(String s) {

    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

    }
}
