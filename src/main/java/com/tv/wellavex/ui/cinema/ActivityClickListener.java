/*
 * Forwards any click on the view it is attached to into the activity's ticket dialog, whichever
 * view was clicked.
 */
package com.tv.wellavex.ui.cinema;

import android.view.View;

class ActivityClickListener implements View.OnClickListener {

    final NearbyCinemaActivity activity;

    ActivityClickListener(NearbyCinemaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTicketDialog();
    }
}
