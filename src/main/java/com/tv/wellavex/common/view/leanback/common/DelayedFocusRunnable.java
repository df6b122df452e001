/*
 * Delayed retry of a focus-in animation, posted by LeanbackRelativeLayout when the focused view
 * had no size yet. It calls the layout's callback with immediate set to true.
 */
package com.tv.wellavex.common.view.leanback.common;

import android.view.View;

class DelayedFocusRunnable implements Runnable {

    final LeanbackRelativeLayout layout;
    final View view;
    final float scale;

    DelayedFocusRunnable(final LeanbackRelativeLayout layout, final View view, final float scale) {
        this.layout = layout;
        this.view = view;
        this.scale = scale;
    }

    @Override
    public void run() {
        // The callback is read when the runnable runs, so one set during the delay is used.
        if (layout.focusCallback != null) {
            layout.focusCallback.onFocusAnimate((View) view.getParent(), view, true, true, scale);
        }
    }
}
