/*
 * Second step of the payment chain. Once PaySdk.register succeeds, it calls checkSeries with the
 * cell's context and ignores the returned string. A failure only logs the message. It holds the
 * view strongly, unlike PaymentChecker's weak reference.
 */
package com.tv.wellavex.ui.video.classify.loader;

import android.util.Log;

import com.pay.callback.RegisterCallback;
import com.tv.wellavex.ui.video.classify.view.TopicVideoItemView;

class LoginCallback implements RegisterCallback {
    final PaymentChecker checker;
    final TopicVideoItemView view;

    LoginCallback(PaymentChecker paymentChecker, TopicVideoItemView topicVideoItemView) {
        this.checker = paymentChecker;
        view = topicVideoItemView;
    }

    @Override
    public void onSuccess(String p0) {
        checker.checkSeries(view.getContext());
    }

    @Override
    public void onFailure(String msg) {
        Log.e("paytest", "注册失败error=" + msg);
    }
}
