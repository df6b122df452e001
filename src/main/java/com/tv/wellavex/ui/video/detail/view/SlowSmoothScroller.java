/*
 * A LinearSmoothScroller for DanmuRecyclerView's ScrollRunnable that moves at a fixed slow speed.
 */
package com.tv.wellavex.ui.video.detail.view;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;

class SlowSmoothScroller extends LinearSmoothScroller {
    final DanmuRecyclerView.ScrollRunnable owner;

    SlowSmoothScroller(DanmuRecyclerView.ScrollRunnable owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // The value is milliseconds per pixel and ignores screen density, so a 100-pixel scroll
        // takes about 800 ms.
        return 8.0F;
    }
}
