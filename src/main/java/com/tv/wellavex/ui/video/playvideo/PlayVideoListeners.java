/*
 * Declares the callbacks through which a playback request reports prevue and payment details, tip
 * text and two kinds of error.
 */
package com.tv.wellavex.ui.video.playvideo;

import com.tv.wellavex.bean.VipPrevueInfo;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;

public interface PlayVideoListeners {
    interface VideoCallback {
        void onPrevueInfo(VipPrevueInfo prevueInfo);

        void onPaymentInfo(PaymentVideoInfo videoInfo, boolean showPayHitn, String moneyUnit);

        void onError2(Throwable t);

        void onTip(String info);

        void onFailure(Throwable tr);
    }
}
