/*
 * Hides the no-network view and calls loadPrevuesPage again, the same first request onCreate
 * makes, so the whole request chain runs again.
 */
package com.tv.wellavex.ui.cinema;

import com.tv.wellavex.common.view.NoNetView;

class RetryListener implements NoNetView.OnRetryListener {

    final NearbyCinemaActivity activity;

    RetryListener(NearbyCinemaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestData() {
        activity.statusView.hide();
        activity.presenter.loadPrevuesPage(activity.prevuesTag);
    }
}
