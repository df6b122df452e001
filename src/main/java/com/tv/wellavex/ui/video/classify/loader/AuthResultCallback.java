/*
 * Handles the result of PaySdk.auth in the payment chain. A true result moves on to checkProgram
 * with the same context to fetch a play URL. A false result or a failure only logs under the
 * "paytest" tag.
 */
package com.tv.wellavex.ui.video.classify.loader;

import android.content.Context;
import android.util.Log;

import com.pay.callback.AuthCallback;

class AuthResultCallback implements AuthCallback {
    final PaymentChecker checker;
    final Context context;

    AuthResultCallback(PaymentChecker paymentChecker, Context context) {
        this.checker = paymentChecker;
        this.context = context;
    }

    @Override
    public void onResult(boolean b) {
        Log.e("paytest", "isAuth=" + b);
        if (b){
            checker.checkProgram(context);
        }
    }

    @Override
    public void onFailure(String msg) {
        Log.e("paytest", "鉴权失败error=" + msg);
    }
}
