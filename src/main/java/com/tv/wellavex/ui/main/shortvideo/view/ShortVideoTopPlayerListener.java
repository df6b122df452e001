/*
 * Relays playback completion to the top view, which then plays its next small video; play and
 * pause events are ignored.
 */
package com.tv.wellavex.ui.main.shortvideo.view;

class ShortVideoTopPlayerListener implements SimpleHalfScreenVideoView.PlaybackListener {
    final ShortVideoTopView topView;

    ShortVideoTopPlayerListener(ShortVideoTopView topView) {
        this.topView = topView;
    }

    @Override
    public void onComplete() {
        topView.playNextSmallVideo();
    }

    @Override
    public void onPlay() {

    }

    @Override
    public void onPause() {

    }
}
