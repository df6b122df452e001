/*
 * Sends the live-list request for the shopping screen and hands the reply to LiveListCallback. The
 * activity is held only through a WeakReference, so a pending request does not keep a finished
 * activity reachable.
 */
package com.tv.wellavex.ui.live.shopping;

import com.tv.wellavex.api.ApiRequests;

import java.lang.ref.WeakReference;

public class LiveDataLoader {

    WeakReference<ShoppingActivity> activityRef;

    public LiveDataLoader(ShoppingActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void loadLiveList(String url, String cat_id) {
        ApiRequests.getLiveBuyData("requestLiveListData", url, cat_id, new LiveListCallback(LiveDataLoader.this));
    }

}
