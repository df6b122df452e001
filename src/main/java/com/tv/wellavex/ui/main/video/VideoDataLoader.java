/*
 * Each onResult call starts a home film list request, and its HomeFilmCallback reports to the
 * listener given at construction.
 */
package com.tv.wellavex.ui.main.video;

import com.tv.wellavex.api.ApiRequests;

import java.lang.ref.WeakReference;

/**
 * 首页视频加载逻辑
 */
public class VideoDataLoader implements VideoDataContract.ViewStateCallback {

    /**
     * Held weakly so that a pending request does not keep the listener alive.
     */
    WeakReference<VideoDataContract.VideoDataCallback> listener;

    public VideoDataLoader(VideoDataContract.VideoDataCallback listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void onResult(boolean append) {
        ApiRequests.getMainVideoList("HomeFilmData", new HomeFilmCallback(this, append));
    }
}
