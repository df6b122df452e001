/*
 * Routes the live-list HTTP result back to the shopping activity through the loader's weak
 * reference. It does nothing if the activity has already been collected. A non-empty item list
 * goes to onDataLoaded, a null body or empty list goes to onNoData, and a transport failure shows
 * the error view.
 */
package com.tv.wellavex.ui.live.shopping;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.LiveBuyData;
import com.tv.wellavex.bean.LiveBuyDataItem;

import java.util.List;

class LiveListCallback extends HttpCallback<LiveBuyData> {
    final LiveDataLoader loader;

    LiveListCallback(LiveDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        ShoppingActivity activity = (ShoppingActivity)this.loader.activityRef.get();
        if(activity != null) {
            activity.showError();
        }

    }

    @Override
    public void onSuccess(LiveBuyData data) {
        ShoppingActivity activity = (ShoppingActivity)this.loader.activityRef.get();
        if(data != null && activity != null) {
            List<LiveBuyDataItem> items = data.getItem();
            // Only a non-empty list reaches onDataLoaded, which chooseInitialGroup relies on for
            // Random.nextInt.
            if(items != null && !items.isEmpty()) {
                activity.onDataLoaded(items);
            } else {
                activity.onNoData();
            }
        } else if(activity != null) {
            activity.onNoData();
        }

    }
}
