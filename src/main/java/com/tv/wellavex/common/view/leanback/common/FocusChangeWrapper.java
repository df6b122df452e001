/*
 * Focus listener that FocusableRelativeLayout installs. It runs the caller's listener first, then
 * its own scale animation: focusInScaled on gain, focusOutScaled on loss, both with the same scale
 * so out starts where in ended.
 */
package com.tv.wellavex.common.view.leanback.common;

import android.view.View;

class FocusChangeWrapper implements View.OnFocusChangeListener {

    final FocusableRelativeLayout owner;
    final View.OnFocusChangeListener delegate;
    final float scale;

    FocusChangeWrapper(final FocusableRelativeLayout owner, final View.OnFocusChangeListener listener, final float scale) {
        this.owner = owner;
        this.delegate = listener;
        this.scale = scale;
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        if (delegate != null) {
            delegate.onFocusChange(v, hasFocus);
        }
        if (hasFocus) {
            FocusAnimator.focusInScaled(v, scale);
        } else {
            FocusAnimator.focusOutScaled(v, scale);
        }
    }
}
