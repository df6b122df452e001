package com.tv.wellavex.common.view.leanback.googlebase;

import android.view.KeyEvent;

/**
 * Key listener types of the grids.
 */
public class GridViewBase {

    public interface OnKeyInterceptListener extends BaseGridView.OnKeyInterceptListener {
    }

    /** Sees each key event after the intercept listeners; true consumes it. */
    public interface OnKeyDispatchListener {
        boolean onDispatchKeyEvent(KeyEvent event);
    }
}
