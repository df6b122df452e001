/*
 * Starts a collect-info request for one video and source type, and the result returns through
 * CollectInfoCallback, which reads the view from viewRef.
 */
package com.tv.wellavex.ui.video.detail.presenter;

import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.ui.video.detail.DetailContract.AlbumCollectCallback;

import java.lang.ref.WeakReference;

public class CollectInfoPresenter {
    /**
     * Being weak, it does not keep the view reachable, which is why the callback checks it for
     * null.
     */
    WeakReference<AlbumCollectCallback> viewRef;

    public CollectInfoPresenter(AlbumCollectCallback view) {
        this.viewRef = new WeakReference<>(view);
    }

    public void loadCollectInfo(Object appToken, String videoId, String sourceType) {
        ApiRequests.postCollectInfo(videoId, sourceType, new CollectInfoCallback(this));
    }
}
