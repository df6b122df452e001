/*
 * Focus listener for LeanbackRelativeLayout's self mode. It passes the layout's own focus changes
 * and fixed scale to onFocusStateChanged, with the layout as the animated view.
 */
package com.tv.wellavex.common.view.leanback.common;

import android.view.View;

class LayoutFocusListener implements View.OnFocusChangeListener {

    final LeanbackRelativeLayout layout;
    final float scale;

    LayoutFocusListener(final LeanbackRelativeLayout layout, final float scale) {
        this.layout = layout;
        this.scale = scale;
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        layout.onFocusStateChanged(hasFocus, scale, v);
    }
}
