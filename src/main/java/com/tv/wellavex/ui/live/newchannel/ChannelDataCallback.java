/*
 * Handles the HTTP reply for one channel's live data. It passes the data to the presenter's weakly
 * held view, together with the channel id given at construction. A failed call shows a channel
 * load error instead.
 */
package com.tv.wellavex.ui.live.newchannel;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.main.live.channel.model.LiveChannelData;

class ChannelDataCallback extends HttpCallback<LiveChannelData> {
    final LiveNewChannelPresenterImpl presenter;
    final int channelId;

    ChannelDataCallback(LiveNewChannelPresenterImpl presenter, int channelId) {
        this.presenter = presenter;
        this.channelId = channelId;
    }

    @Override
    public void onSuccess(LiveChannelData liveChannelData) {
        LiveNewChannelContract.LiveNewChannelView view = presenter.viewRef.get();
        // Drops the result when the view has been collected, the body is null, or error_code is
        // anything but the string "0"; a reply with error_code "1" shows nothing.
        if (view == null || liveChannelData == null || !"0".equals(liveChannelData.getError_code()))
            return;
        view.showChannel(channelId, liveChannelData);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        // On failure the error display is skipped if the view is already gone.
        LiveNewChannelContract.LiveNewChannelView view = presenter.viewRef.get();
        if (view != null) {
            view.showChannelLoadError();
        }
    }

    @Override
    public void onError(String message) {
    }
}
