/*
 * Sends the play page's network requests through ApiRequests, each with its own callback class.
 * Every callback reads activityRef when its response arrives, so results reach the page only while
 * it is still reachable.
 */
package com.tv.wellavex.ui.video.playvideo;

import com.tv.wellavex.api.ApiRequests;

import java.lang.ref.WeakReference;

/**
 * 播放页的接口请求，结果通过弱引用回调给页面
 */
public class PlayVideoApi {

    /**
     * Held weakly so a pending request does not keep the page alive; get() returns null once the
     * page is collected.
     */
    WeakReference<PlayVideoListeners.VideoCallback> activityRef;

    public PlayVideoApi(PlayVideoListeners.VideoCallback activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Shorthand with isResume false and no source.
     */
    public void requestPaymentVideoInfo(String videoId, String userId) {
        requestPaymentVideoInfo(videoId, userId, false, null);
    }

    public void requestPaymentVideoInfo(String videoId, String userId, String source) {
        requestPaymentVideoInfo(videoId, userId, false, source);
    }

    //isResume 与 source 原样回传给页面
    public void requestPaymentVideoInfo(String videoId, String userId, boolean isResume, String source) {
        ApiRequests.getPaymentVideoInfo(videoId, userId, "requestPaymentVideoInfo", new PaymentInfoCallback(this, isResume, source));
    }

    //请求购买
    public void requestOrder(String videoId, String userId, String count, String period, String type, String cateid, String id) {
        ApiRequests.createOrder(videoId, userId, count, period, type, cateid, id, "requestOrder", new OrderCallback(this));
    }

    //请求vip会员视频预告
    public void requestVipPrevue(String id) {
        ApiRequests.getVipVideoPrevue(id, new VipPrevueCallback(this));
    }

}
