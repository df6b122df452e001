/*
 * Receives the page requested by loadHistoryTypeTwo and routes it to CollectActivity. A non-empty
 * list is tagged with flag 2 and delivered, an empty or missing one shows the empty state, and a
 * failed call shows the no-network state.
 */
package com.tv.wellavex.ui.main.mine.collect.request;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.main.mine.collect.CollectActivity;
import com.tv.wellavex.ui.main.mine.model.HistoryListData;

class HistoryTypeTwoCallback extends HttpCallback<HistoryListData> {

    final CollectHistoryPresenter presenter;

    HistoryTypeTwoCallback(CollectHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Left empty; the activity's state is not changed on this path.
     */
    @Override
    public void onError(String error) {

    }

    @Override
    public void onSuccess(HistoryListData data) {
        CollectActivity activity = presenter.activityRef.get();
        // Does nothing if the activity has already been collected.
        if (activity != null) {
            // A null body, a null list and a list with zero entries all lead to showEmpty.
            if (data != null && data.historyList != null && !data.historyList.isEmpty()) {
                // Flag 2 marks data from loadHistoryTypeTwo.
                data.flag = 2;
                activity.onHistoryLoaded(data);
            } else {
                activity.showEmpty();
            }
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception error) {
        CollectActivity activity = presenter.activityRef.get();
        if (activity != null) {
            activity.showNoNet();
        }
    }
}
