/*
 * Handles the reply to a collect or uncollect request made for a DetailHeaderView, showing a toast
 * and flipping the header's state on success.
 */
package com.tv.wellavex.ui.video.detail.view;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.CollectData;
import com.tv.wellavex.utils.ToastUtils;

class CollectCallback extends HttpCallback<CollectData> {
    final DetailHeaderView header;

    CollectCallback(DetailHeaderView owner) {
        header = owner;
    }

    @Override
    public void onSuccess(CollectData data) {
        if (data != null && data.isResult()) {
            // The message is chosen from header.collected before toggleCollect runs, so it
            // describes the action that was just requested.
            ToastUtils.showToastIfAllowed(header.collected ? "取消成功" : "收藏成功");
            header.toggleCollect();
        } else {
            ToastUtils.showToastIfAllowed(header.collected ? "取消失败" : "收藏失败");
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        // A transport failure shows the same failure toast as a false result, while onError shows
        // nothing.
        ToastUtils.showToastIfAllowed(header.collected ? "取消失败" : "收藏失败");
    }

    @Override
    public void onError(String errorMSG) {
    }
}
