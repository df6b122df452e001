/*
 * Starts the two play-record requests, one for each history type. Each request gets its own
 * callback, and that callback reports back to the activity through activityRef.
 */
package com.tv.wellavex.ui.main.mine.playrecord.b;

import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.ui.main.mine.playrecord.PlayRecordActivity;
import com.tv.wellavex.utils.NetworkChecker;

import java.lang.ref.WeakReference;

public class PlayRecordPresenter {
    /**
     * Held weakly so a pending request does not keep the activity alive. Callbacks read it through
     * get and may find null.
     */
    WeakReference<PlayRecordActivity> activityRef;

    public PlayRecordPresenter(PlayRecordActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public void loadHistoryList(int page) {
        PlayRecordActivity activity = activityRef.get();
        // This check only updates the view; the request below is sent whether or not the network
        // is up.
        if (!NetworkChecker.isNetworkConnected() && activity != null) {
            activity.showNoNet();
        }
        // The user id comes from preferences and falls back to "0" when none is stored.
        ApiRequests.getPlayRecord(SpUtil.getString(SpUtil.SpKey.USER_ID, "0"), page, new HistoryCallback(this));
    }

    public void loadShortVideoHistory(int page) {
        ApiRequests.getRecentShortVideoPlayRecord(page, new ShortVideoCallback(this));
    }
}
