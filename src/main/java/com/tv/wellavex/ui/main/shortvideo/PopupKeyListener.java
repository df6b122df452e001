/*
 * Handles key presses on the one-time hint popup that ShortVideoFragment shows. MENU opens the
 * fragment's subscribe dialog and closes the popup. The first other key-down is swallowed and the
 * next one closes the popup.
 */
package com.tv.wellavex.ui.main.shortvideo;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

class PopupKeyListener implements View.OnKeyListener {

    final PopupWindow window;
    final ShortVideoFragment fragment;
    /**
     * Only ever 0 or 1, because a press at 1 dismisses the popup instead of adding to the count.
     */
    int keyPressCount = 0;

    PopupKeyListener(ShortVideoFragment shortVideoFragment, PopupWindow window) {
        this.fragment = shortVideoFragment;
        this.window = window;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                fragment.showSubscribeDialog();
                window.dismiss();
                return true;
            }

            // The first other key press is swallowed; the next one closes the hint
            if (keyPressCount == 0) {
                keyPressCount += 1;
            } else {
                window.dismiss();
            }
            return true;
        }
        // Key-up events are not consumed, so only ACTION_DOWN drives the popup.
        return false;
    }
}
