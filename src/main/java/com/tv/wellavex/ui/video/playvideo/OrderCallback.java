/*
 * Passes the result of an order request to the page that PlayVideoApi holds weakly. A created
 * order's id goes to onTip, and a network failure goes to onFailure.
 */
package com.tv.wellavex.ui.video.playvideo;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.OrderInfo;

import okhttp3.Call;

class OrderCallback extends HttpCallback<OrderInfo> {

    final PlayVideoApi api;

    OrderCallback(PlayVideoApi api) {
        this.api = api;
    }

    @Override
    public void onSuccess(OrderInfo data) {
        PlayVideoListeners.VideoCallback activity = api.activityRef.get();
        // The result is dropped if the page has been collected or the body is null.
        if (activity == null || data == null) return;
        activity.onTip(data.getOrder_id());
    }

    @Override
    public void onError(String errorMsg) {
    }

    @Override
    public void onFailure(Call call, Exception e) {
        PlayVideoListeners.VideoCallback activity = api.activityRef.get();
        if(activity != null){
            activity.onFailure(e);
        }
    }
}
