/*
 * Wraps a CommonVideoView so that its refresh() call can be handed to anything that runs a
 * Runnable.
 */
package com.tv.wellavex.ui.shortvideo.series.view;

/**
 * 功能描述：刷新视频视图的Runnable
 */
class CommonVideoRefreshTask implements Runnable {

    final CommonVideoView videoView;

    CommonVideoRefreshTask(CommonVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void run() {
        videoView.refresh();
    }
}
