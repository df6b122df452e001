/*
 * Runs the main screen's startup work in order: config load, the periodic server-time sync, the
 * exit-info load, and an update check in which the activity itself is the callback.
 */
package com.tv.wellavex.ui.main;

import com.tv.wellavex.utils.appUtil.UpdateUtil;

class MainStartupRunnable implements Runnable {
    final KSMainActivity activity;

    MainStartupRunnable(KSMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mainPresenter.loadConfig();
        activity.mainPresenter.startTimer();
        activity.mainPresenter.loadExitInfo();
        UpdateUtil.startUpdateWithCallback(activity, false, activity);
    }
}
