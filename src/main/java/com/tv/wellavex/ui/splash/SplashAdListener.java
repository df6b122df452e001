/*
 * Maps ad SDK outcomes onto the splash flow. A failure falls back to requesting the server splash
 * image, and every other outcome that ends the ad opens the main screen.
 */
package com.tv.wellavex.ui.splash;

import com.dalsaria.adsdklibrary.AdDisplayListener;
import com.dalsaria.xlog.XLog;

class SplashAdListener implements AdDisplayListener {
    final SplashActivity activity;

    SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDisplaying() {

    }

    @Override
    public void onSkipped() {
        activity.goToMain();
    }

    @Override
    public void onClosed() {
        activity.goToMain();
    }

    @Override
    public void onFinished() {
        activity.goToMain();
    }

    @Override
    public void onTriggered() {
        activity.goToMain();
    }

    @Override
    public void onFailed(Throwable throwable) {
        // No ad means the splash image path takes over, which ends either in that image or in the
        // countdown.
        XLog.debug("onRequestSplashIvDataFail", "onFailed: ");
        activity.presenter.loadSplashIv();
    }

    @Override
    public void onTerminated() {
        activity.goToMain();
    }
}
