/*
 * Returns a video's payment info to the page, along with the resume flag and source given to
 * PlayVideoApi. Those two values travel unchanged from the request to the response.
 */
package com.tv.wellavex.ui.video.playvideo;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;

import okhttp3.Call;

class PaymentInfoCallback extends HttpCallback<PaymentVideoInfo> {

    final PlayVideoApi api;
    final boolean resumePlay;
    final String source;

    PaymentInfoCallback(PlayVideoApi api, boolean resumePlay, String source) {
        this.api = api;
        this.resumePlay = resumePlay;
        this.source = source;
    }

    @Override
    public void onSuccess(PaymentVideoInfo data) {
        PlayVideoListeners.VideoCallback activity = api.activityRef.get();
        // Nothing is forwarded once the page is gone or the body is null.
        if (activity == null || data == null) return;
        activity.onPaymentInfo(data, resumePlay, source);
    }

    @Override
    public void onError(String errorMsg) {
    }

    @Override
    public void onFailure(Call call, Exception e) {
        PlayVideoListeners.VideoCallback activity = api.activityRef.get();
        if(activity != null){
            // Network failures here go to onError2, not the onFailure used by the order callback.
            activity.onError2(e);
        }
    }
}
