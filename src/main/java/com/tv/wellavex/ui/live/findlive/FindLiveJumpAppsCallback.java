/*
 * Receives the player-app list for FindLiveAppsActivity and picks its next step. Progress is
 * hidden first. Empty data or a failed request shows the error view with a retry that calls
 * loadJumpApps again, a single app is opened directly, and any other list is shown as the grid.
 */
package com.tv.wellavex.ui.live.findlive;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.tv.wellavex.bean.LiveJumpApps;

import okhttp3.Call;

class FindLiveJumpAppsCallback extends HttpCallback<LiveJumpApps> {
    final FindLiveAppsActivity activity;
    FindLiveJumpAppsCallback(FindLiveAppsActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess(LiveJumpApps data) {
        activity.hideProgress();
        if (data == null || CollectionUtils.isEmpty(data.getData())) {
            // The first argument to showErrorView is false for empty data and true for a failed
            // request.
            activity.showErrorView(false, this::reloadJumpApps);
        } else {
            activity.jumpApps = data.getData();
            // Exactly one app skips the grid and goes straight to openApp(0).
            if (CollectionUtils.isEmpty(activity.jumpApps) || activity.jumpApps.size() != 1) {
                activity.showApps();
            } else {
                activity.openApp(0);
            }
        }
    }

    private void reloadJumpApps() { activity.loadJumpApps(); }

    @Override
    public void onFailure(Call call, Exception e) {
        activity.hideProgress();
        activity.showErrorView(true, this::retryJumpApps);
    }

    private void retryJumpApps() { activity.loadJumpApps(); }

    @Override
    public void onError(String error) {
    }
}
