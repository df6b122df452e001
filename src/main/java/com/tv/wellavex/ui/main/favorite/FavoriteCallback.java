/*
 * Handles the server reply to a collect or uncollect request sent by FavoriteView. It reads the
 * view's collected flag before flipping it, so the toast names the action that was just attempted.
 * Only a non-null result marked successful flips the state.
 */
package com.tv.wellavex.ui.main.favorite;

import android.text.TextUtils;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.CollectData;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.appUtil.AppFlag;

class FavoriteCallback extends HttpCallback<CollectData> {

    final FavoriteView view;

    FavoriteCallback(FavoriteView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(CollectData data) {
        if (null != data && data.isResult()) {
            // Removing a favourite that was opened from the "history" source also sets the shared
            // ready flag.
            if (view.collected && !TextUtils.isEmpty(view.source) && "history".equals(view.source)) {
                AppFlag.getInstance().setReady(true);
            }
            ToastUtils.showToastIfAllowed(view.collected ? "取消成功" : "收藏成功");
            view.toggleCollected();
        } else {
            ToastUtils.showToastIfAllowed(view.collected ? "取消失败" : "收藏失败");
        }
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        // A transport failure shows the same failure toast as a rejected result.
        ToastUtils.showToastIfAllowed(view.collected ? "取消失败" : "收藏失败");
    }

}
