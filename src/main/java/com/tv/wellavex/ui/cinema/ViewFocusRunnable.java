/*
 * Requests focus for one view when run. The activity posts it to a Handler with no delay, so focus
 * moves only after the current main-thread work ends.
 */
package com.tv.wellavex.ui.cinema;

import android.view.View;

class ViewFocusRunnable implements Runnable {

    final NearbyCinemaActivity activity;
    final View view;

    ViewFocusRunnable(NearbyCinemaActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        view.requestFocus();
    }
}
