/*
 * Grid layout manager that always allows vertical scrolling. It keeps the activity reference, and
 * passes only the context and span count to the superclass.
 */
package com.tv.wellavex.ui.live.newchannel;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

class LiveNewChannelGridLayoutManager extends GridLayoutManager {
    final LiveNewChannelActivity activity;

    LiveNewChannelGridLayoutManager(LiveNewChannelActivity activity, Context context, int spanCount) {
        super(context, spanCount);
        this.activity = activity;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }
}
