/*
 * Handles the splash image load and races it against the 500 ms fallback timer, using the
 * activity's timedOut flag.
 */
package com.tv.wellavex.ui.splash;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;

import com.tv.wellavex.utils.image.ImageLoader;

class ImageLoadCallback implements ImageLoader.LoadCallback {
    final SplashActivity activity;

    ImageLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Drawable drawable) {
        // If the fallback has already fired, the late image is ignored. Otherwise the timer is
        // cancelled, and the skip button, countdown and a "show" report follow.
        if (!activity.timedOut) {
            activity.timer.cancel();
            activity.bgImage.setImageDrawable(drawable);
            activity.showSkipButton();
            activity.countdownView.setVisibility(View.VISIBLE);
            activity.startCountdown();
            activity.presenter.reportEvent(activity.splashData.getId(), "show");
        }
    }

    @Override
    public void onLoadFailed() {
    }

}
