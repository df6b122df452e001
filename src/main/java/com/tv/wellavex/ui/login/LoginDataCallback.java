/*
 * Handles the reply to the QR login request for LoginQrPresenter, passing results to the dialog
 * held by the presenter's weak reference. If that dialog is gone, nothing happens.
 */
package com.tv.wellavex.ui.login;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.main.mine.model.LoginData;

class LoginDataCallback extends HttpCallback<LoginData> {
    final LoginQrPresenter presenter;

    LoginDataCallback(LoginQrPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(LoginData response) {
        final QrCodeLoginDialog loginDialog = presenter.viewRef.get();

        if (loginDialog != null) {
            // Only a non-null reply whose message is exactly success, arriving while the dialog is
            // still showing, is delivered. Anything else shows the load-failed state.
            if (response != null && "success".equals(response.getMsg()) && loginDialog.isShowing()) {
                loginDialog.onQrCodeReceived(response);
            } else {
                loginDialog.showQrLoadFailed();
            }
        }
    }

    @Override
    public void onError(String error) {
        // ignored.
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        QrCodeLoginDialog loginDialog = presenter.viewRef.get();
        if (loginDialog != null) {
            loginDialog.showQrLoadFailed();
        }
    }
}
