/*
 * Handles key presses on a view by opening the activity's ticket dialog on center or Enter, and by
 * consuming left, right and down so focus cannot leave in those directions.
 */
package com.tv.wellavex.ui.cinema;

import android.view.KeyEvent;
import android.view.View;

class EnterKeyListener implements View.OnKeyListener {

    final NearbyCinemaActivity activity;

    EnterKeyListener(NearbyCinemaActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events act; key-up events and all other keys return false, so default
        // handling still applies to them.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    activity.showTicketDialog();
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return true;
            }
        }
        return false;
    }
}
