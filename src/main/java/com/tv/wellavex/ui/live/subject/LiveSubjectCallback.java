/*
 * Receives the subject page response. On success it hides the loading view, sets the background
 * and stores the tab list. When that list has entries, it prepares the per-tab program map, builds
 * the tab row and starts loading programs for the current tab. A missing response, missing items
 * or an empty tab list shows the no-network layout, as does a request failure.
 */
package com.tv.wellavex.ui.live.subject;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.LiveSubjectData;
import com.tv.wellavex.bean.LiveSubjectItemtData;

import okhttp3.Call;

class LiveSubjectCallback extends HttpCallback<LiveSubjectData> {

    final LiveSubjectVideoActivity activity;

    LiveSubjectCallback(LiveSubjectVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LiveSubjectData response) {
        activity.hideLoading();
        if (response != null) {
            LiveSubjectItemtData itemtData = response.items;
            if (itemtData != null) {
                activity.showBackground(itemtData);
                //节目单
                activity.subjectChannels = itemtData.channels;
                if (activity.subjectChannels == null || activity.subjectChannels.isEmpty()) {
                    activity.showNoNetwork();
                } else {
                    // Must run before loadChannelsForIndex, because renderChannelRow returns early
                    // unless the index is below the map size.
                    activity.initLoadedFlags(activity.subjectChannels);
                    activity.buildSubjectTabs(activity.subjectChannels);
                    activity.loadChannelsForIndex();
                }
            } else {
                activity.showNoNetwork();
            }
        } else {
            activity.showNoNetwork();
        }
    }

    @Override
    public void onError(String error_msg) {
    }

    @Override
    public void onFailure(Call call, Exception e) {
        activity.showNoNetwork();
        activity.hideLoading();
    }
}
