/*
 * Consumes every touch event at dispatch without passing it on, so neither this list nor its
 * children ever scroll or respond to touch.
 */
package com.tv.wellavex.ui.smallvideo.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

class NoTouchScrollRecyclerView extends RecyclerView {
    public NoTouchScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return true;
    }
}
