/*
 * Loads a page of one of three history lists for CollectActivity. Each loader pairs its request
 * with a callback that tags the result with flag 0, 1 or 2 before handing it to the activity.
 */
package com.tv.wellavex.ui.main.mine.collect.request;

import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.ui.main.mine.collect.CollectActivity;

import java.lang.ref.WeakReference;

public class CollectHistoryPresenter {
    /**
     * Weak so a pending request does not keep the activity alive; callbacks read it when the reply
     * arrives.
     */
    WeakReference<CollectActivity> activityRef;

    public CollectHistoryPresenter(CollectActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public void loadHistoryTypeZero(int page) {
        ApiRequests.getCollectList(page, new HistoryTypeZeroCallback(this));
    }

    public void loadHistoryTypeOne(int page) {
        ApiRequests.getTopicCollectList(page, new HistoryTypeOneCallback(this));
    }

    public void loadHistoryTypeTwo(int page) {
        // Unlike the other two loaders, this call also passes the presenter itself.
        ApiRequests.getShortVideoCollectList(this, page, new HistoryTypeTwoCallback(this));
    }
}
