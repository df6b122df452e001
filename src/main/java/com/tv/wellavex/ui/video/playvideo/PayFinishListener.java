/*
 * Closes the video activity when payment completes, and returns false whatever link data it
 * receives.
 */
package com.tv.wellavex.ui.video.playvideo;

import com.tv.wellavex.ui.pay.PayLogicActivity;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;

class PayFinishListener implements PayLogicActivity.PaidListener {

    final VideoActivity activity;

    PayFinishListener(VideoActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onPaied(PaymentVideoInfo.LinkBean data) {
        activity.finish();
        return false;
    }
}
