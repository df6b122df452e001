/*
 * Handles the server reply to AppLauncher.requestJumpApps, using only the first returned entry. If
 * AppInfoUtils reports that packageName needs no upgrade, the entry's jump config is opened
 * through RouterHelper. Otherwise a DownloadAppDialog is shown with the app's download entry,
 * title and the same jump config. An empty reply, a null first entry, a failure and an error all
 * end with no visible result.
 */
package com.tv.wellavex.utils;

import android.app.Activity;
import android.content.Context;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.router.RouterHelper;
import com.wellavex.provider.support.router.RouterInfo;
import com.tv.wellavex.bean.LiveJumpApp;
import com.tv.wellavex.bean.LiveJumpApps;
import com.tv.wellavex.common.dialog.download.DownloadAppDialog;
import com.tv.wellavex.utils.appUtil.AppInfoUtils;

/**
 * 跳转APP监听回调
 */
 final class LiveJumpCallback extends HttpCallback<LiveJumpApps> {
    final Context context;
    final String packageName;

    LiveJumpCallback(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public void onSuccess(LiveJumpApps data) {
        if (data != null && !CollectionUtils.isEmpty(data.getData())) {
            LiveJumpApp liveApp = data.getData().get(0);
            if (liveApp == null) {
                return;
            }
            if (!AppInfoUtils.needsUpgrade(context, packageName)) {
                //不需要升级 执行跳转
                RouterInfo routerInfo = liveApp.getJumpConfig();
                RouterHelper.openRoute(context, routerInfo);
            } else {
                //需要升级 执行下载
                DownloadAppDialog dialog = new DownloadAppDialog(context,
                        AppConfigUtils.toDownloadEntry(liveApp.getApp()),
                        liveApp.getApp().getApptitle(), liveApp.getJumpConfig());
                dialog.show();
                // This cast requires the context given to requestJumpApps to be an Activity
                // whenever an upgrade is needed; any other context throws ClassCastException after
                // the dialog is shown.
                dialog.startBlur((Activity) context);
            }
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

    }

    @Override
    public void onError(String errorStr) {

    }
}
