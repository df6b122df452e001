/*
 * Routes the result of the channel list request to the activity held by ChannelDataLoader: a
 * network failure shows the no-network state, a reply whose error code is not "0" shows the
 * no-data state, and only code "0" reaches onChannelDataLoaded.
 */
package com.tv.wellavex.ui.live.channel.presenter;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.main.live.channel.model.LiveChannelData;

import okhttp3.Call;

class ChannelDataCallback extends HttpCallback<LiveChannelData> {

    final ChannelDataLoader loader;

    ChannelDataCallback(ChannelDataLoader loader) {
        this.loader = loader;
    }

    @Override public void onError(String error) {
    }

    @Override public void onFailure(Call call, Exception e) {
        if (loader.activity != null) loader.activity.showNoNet();
    }

    @Override public void onSuccess(LiveChannelData data) {
        if (loader.activity == null || data == null || !"0".equals(data.getError_code())) {
            if (loader.activity != null) loader.activity.showNoData();
        } else {
            loader.activity.onChannelDataLoaded(data);
        }
    }
}
