/*
 * Click listener that FocusableRelativeLayout sets on itself. It turns a click into
 * focusHandler.onAction(true) when a handler is set and discards the result.
 */
package com.tv.wellavex.common.view.leanback.common;

import android.view.View;

class OwnerClickListener implements View.OnClickListener {

    final FocusableRelativeLayout owner;

    OwnerClickListener(final FocusableRelativeLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        if (owner.focusHandler != null) {
            owner.focusHandler.onAction(true);
        }
    }
}
