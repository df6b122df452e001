/*
 * Routes the result of the channels request to the activity held by ChannelDataLoader, showing the
 * no-network state on failure.
 */
package com.tv.wellavex.ui.live.channel.presenter;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.LiveChannelsData;

import okhttp3.Call;

class ChannelsDataCallback extends HttpCallback<LiveChannelsData> {

    final ChannelDataLoader loader;

    ChannelsDataCallback(ChannelDataLoader loader) {
        this.loader = loader;
    }

    @Override public void onError(String error) {
    }

    @Override public void onFailure(Call call, Exception e) {
        if (loader.activity != null) loader.activity.showNoNet();
    }

    /**
     * Unlike the channel list callback, no error code is checked: any non-null reply goes to
     * onChannelsLoaded, and only a null one shows the no-data state.
     */
    @Override public void onSuccess(LiveChannelsData data) {
        if (loader.activity == null || data == null) {
            if (loader.activity != null) loader.activity.showNoData();
        } else {
            loader.activity.onChannelsLoaded(data);
        }
    }
}
