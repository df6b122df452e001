/*
 * Key listener for the program list. On a key release, unless AppResUtils.getFlag() is true, it
 * stops the pending automatic slide-out and records the menu as shown. It returns false so the key
 * is not consumed.
 */
package com.tv.wellavex.ui.live.shopping;

import android.view.KeyEvent;

import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.utils.AppResUtils;

class ShoppingKeyListener implements BaseGridView.ChildFocusListener {
    final ShoppingActivity activity;

    ShoppingKeyListener(ShoppingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_UP && !AppResUtils.getFlag()) {
            this.activity.cancelAutoPlay();
            this.activity.markMenuShown();
        }

        return false;
    }
}
