/*
 * Receives the channel-list reply for one category id and hands it to the presenter's weakly held
 * view. A failed call makes the view show a general load error.
 */
package com.tv.wellavex.ui.live.newchannel;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.LiveChannelsData;

class ChannelsDataCallback extends HttpCallback<LiveChannelsData> {
    final int channelId;
    final LiveNewChannelPresenterImpl presenter;

    ChannelsDataCallback(LiveNewChannelPresenterImpl presenter, int channelId) {
        this.presenter = presenter;
        this.channelId = channelId;
    }

    @Override
    public void onSuccess(LiveChannelsData liveChannelsData) {
        LiveNewChannelContract.LiveNewChannelView view = presenter.viewRef.get();
        // No error_code check is made here, so any non-null body reaches the view.
        if (view == null || liveChannelsData == null)
            return;
        // The id given to the constructor is passed along unchanged with the data.
        view.showChannels(channelId, liveChannelsData);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        LiveNewChannelContract.LiveNewChannelView view = presenter.viewRef.get();
        if (view != null) {
            view.showLoadError();
        }
    }

    @Override
    public void onError(String message) {
    }
}
