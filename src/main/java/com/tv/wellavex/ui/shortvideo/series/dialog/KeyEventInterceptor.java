/*
 * Installed on the dialog's list so that a Left press inside it moves focus to the dialog's menu
 * tab header.
 */
package com.tv.wellavex.ui.shortvideo.series.dialog;

import android.view.KeyEvent;

import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;

// Intercept some key events for focus on menu
class KeyEventInterceptor implements BaseGridView.ChildFocusListener {

    final VideoListDialog owner;

    KeyEventInterceptor(VideoListDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent KeyEvent) {
        // Only the down event is consumed; the up event and all other keys return false and are
        // handled normally.
        if (KeyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (KeyEvent.getKeyCode() == android.view.KeyEvent.KEYCODE_DPAD_LEFT) {
                owner.menuNavView.requestFocus();
                return true;
            }
        }
        return false;
    }
}
