/*
 * Last step of the payment chain. It passes the URL from PaySdk.queryPlayUrl to the cell's
 * playHdUrl, but only while the checker's weak view reference still resolves. A failure is dropped
 * without logging.
 */
package com.tv.wellavex.ui.video.classify.loader;

import com.pay.callback.PlayUrlCallback;
import com.tv.wellavex.ui.video.classify.view.TopicVideoItemView;

class PurchaseCallback implements PlayUrlCallback {
    final PaymentChecker checker;

    PurchaseCallback(PaymentChecker paymentChecker) {
        this.checker = paymentChecker;
    }

    @Override
    public void onSuccess(String hdUrl) {
        if (checker.viewRef != null){
            TopicVideoItemView topicVideoItemView = checker.viewRef.get();
            if (topicVideoItemView != null){
                topicVideoItemView.playHdUrl(hdUrl);
            }

        }
    }

    @Override
    public void onFailure(String msg) {

    }
}
