/*
 * Starts the two channel-page requests, each with its own callback, and keeps the activity those
 * callbacks read.
 */
package com.tv.wellavex.ui.live.channel.presenter;

import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.ui.live.channel.TvChannelsActivity;

public class ChannelDataLoader {
    /**
     * Read directly by both callbacks, each of which checks it for null before any UI call.
     */
    TvChannelsActivity activity;

    public ChannelDataLoader(TvChannelsActivity activity) {
        this.activity = activity;
    }

    public void fetchChannels(String id) {
        ApiRequests.getLiveList(id, new ChannelDataCallback(this));
    }

    public void fetchChannelData(Object params, String id) {
        ApiRequests.loadLiveChannels(id, params, new ChannelsDataCallback(this));
    }
}
