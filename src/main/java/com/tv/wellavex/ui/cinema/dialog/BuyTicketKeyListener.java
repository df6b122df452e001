/*
 * Closes the buy-ticket dialog when center or Enter is pressed down, consuming that key; every
 * other key and every key-up returns false for normal handling.
 */
package com.tv.wellavex.ui.cinema.dialog;

import android.view.KeyEvent;
import android.view.View;

class BuyTicketKeyListener implements View.OnKeyListener {

    final BuyTicketDialog dialog;

    BuyTicketKeyListener(BuyTicketDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Switches on the listener's keyCode argument rather than on the event's own key code.
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    dialog.dismiss();
                    return true;
                case KeyEvent.KEYCODE_ENTER:
                    dialog.dismiss();
                    return true;
            }
        }
        return false;
    }
}
