/*
 * Finishes the cinema detail activity whenever a loading-dialog back-press event reaches it
 * through the event bus.
 */
package com.tv.wellavex.ui.video.cinemadetail;

import com.wellavex.provider.support.bus.EventSubscriber;
import com.tv.wellavex.common.dialog.loading.LoadingDialog;

class CloseActivitySubscriber extends EventSubscriber<LoadingDialog.BackPressedEvent>{

    final CinemaDetailActivity activity;

    CloseActivitySubscriber(CinemaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(LoadingDialog.BackPressedEvent backPressedEvent) {
        // Every event finishes the activity, whether or not a request is still running.
        activity.finish();
    }
}
