/*
 * Fallback for the splash image: 500 ms after scheduling it marks the activity as timed out, drops
 * the pending image load and starts the countdown.
 */
package com.tv.wellavex.ui.splash;

import android.os.Build;

import com.bumptech.glide.Glide;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {
    final SplashActivity activity;

    SplashTimerTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Timer tasks run on the timer's own thread, so the UI work is posted to the main thread.
        activity.runOnUiThread(this::showFallback);
    }

    private void showFallback() {
        // isDestroyed exists only from API 17, so older devices can check only isFinishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        } else {
            if (activity.isFinishing()) {
                return;
            }
        }
        // Set before the load is cleared, so an image callback that still arrives sees the timeout
        // and does nothing.
        activity.timedOut = true;
        Glide.with(activity).clear(activity.picTarget);
        activity.showCountdown();
    }
}
