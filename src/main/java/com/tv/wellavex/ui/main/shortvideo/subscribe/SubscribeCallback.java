/*
 * Handles the response to saving subscriptions. A "0" error code records the dialog's selectedIds
 * as the new cached set, posts a ShortVideoSubscribeEvent and closes the dialog.
 */
package com.tv.wellavex.ui.main.shortvideo.subscribe;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.wellavex.provider.support.bus.AppEventBus;
import com.tv.wellavex.GlobalConfig;
import com.tv.wellavex.bean.ShortVideoSubscribeData;
import com.tv.wellavex.ui.main.shortvideo.event.ShortVideoSubscribeEvent;
import com.tv.wellavex.utils.ToastUtils;

import okhttp3.Call;

class SubscribeCallback extends HttpCallback<ShortVideoSubscribeData> {

    final ShortVideoSubscribeDialog dialog;

    SubscribeCallback(ShortVideoSubscribeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        // A transport failure leaves the cached ids unchanged and closes the dialog.
        ToastUtils.showToastIfAllowed("网络异常,请检查您的网络");
        dialog.dismiss();
    }

    @Override
    public void onSuccess(ShortVideoSubscribeData data) {
        if (data != null) {
            if ("0".equals(data.getError_code())) {
                GlobalConfig.subscribedClassIds = dialog.selectedIds;
                AppEventBus.getInstance().post(new ShortVideoSubscribeEvent());
                dialog.dismiss();
            } else {
                // Any other code only shows a toast and leaves the dialog open; a null body does
                // nothing.
                ToastUtils.showToastIfAllowed("订阅取消失败~");
            }
        }
    }

    @Override
    public void onError(String error) {

    }
}
