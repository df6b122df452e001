/*
 * Forwards VIP prevue info to the page that PlayVideoApi holds weakly, but only when the
 * response's error code is the string "0". Network failures are only logged and never reach the
 * page.
 */
package com.tv.wellavex.ui.video.playvideo;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.VipPrevueInfo;
import com.tv.wellavex.utils.ToastUtils;

import okhttp3.Call;

class VipPrevueCallback extends HttpCallback<VipPrevueInfo> {

    final PlayVideoApi api;

    VipPrevueCallback(PlayVideoApi api) {
        this.api = api;
    }

    @Override
    public void onSuccess(VipPrevueInfo data) {
        PlayVideoListeners.VideoCallback activity = api.activityRef.get();
        if (activity == null || data == null) return;
        if (data.getError_code().equals("0")) {
            activity.onPrevueInfo(data);
        }
    }

    @Override
    public void onError(String errorMsg) {
    }

    @Override
    public void onFailure(Call call, Exception e) {
        ToastUtils.logMessage("获取vip影片预告片信息有误");
    }
}
