/*
 * Pauses the activity's video while an ad is displayed, and resumes it when the ad finishes or
 * fails. Closed, triggered, skipped and terminated events leave playback as it is.
 */
package com.tv.wellavex.ui.video.playvideo;

import com.dalsaria.adsdklibrary.AdDisplayListener;

class PlayerAdListener implements AdDisplayListener {

    final VideoActivity activity;

    PlayerAdListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDisplaying() {
        // Each handler checks videoView for null before using it.
        if (activity.videoView != null) {
            activity.videoView.pause();
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        if (activity.videoView != null) {
            activity.videoView.resume();
        }
    }

    @Override
    public void onFinished() {
        if (activity.videoView != null) {
            activity.videoView.resume();
        }
    }

    @Override
    public void onClosed() {

    }

    @Override
    public void onTriggered() {

    }

    @Override
    public void onSkipped() {

    }

    @Override
    public void onTerminated() {

    }
}
