/*
 * Handles the response to the program request made by loadTomorrowChannels for the selected tab.
 * Its programs go after any already held for that tab, and the row is redrawn through
 * showChannels. An empty or missing result redraws what is held, and a network failure falls back
 * to the held list.
 */
package com.tv.wellavex.ui.live.subject;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.LiveChannel;
import com.tv.wellavex.bean.LiveChannelList;

import java.util.List;

import okhttp3.Call;

class AppendChannelCallback extends HttpCallback<LiveChannelList> {

    final LiveSubjectVideoActivity activity;

    AppendChannelCallback(LiveSubjectVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LiveChannelList response) {
        List<LiveChannel> currentList = activity.channelsByIndex.get(activity.currentIndex);
        if (response != null && response.result != null && !response.result.isEmpty()) {
            List<LiveChannel> list = activity.channelsByIndex.get(activity.currentIndex);
            if (list != null && !list.isEmpty()) {
                // Adding at the end keeps these programs after those PrependChannelCallback
                // inserts at the front, whichever response arrives first.
                list.addAll(list.size(), response.result);
                activity.showChannels(list);
            } else {
                activity.showChannels(response.result);
            }
        } else {
            activity.showChannelsIfAny(currentList);
        }
    }

    @Override
    public void onError(String error_msg) {
    }

    @Override
    public void onFailure(Call call, Exception e) {
        activity.showCachedChannels();
    }
}
