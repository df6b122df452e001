/*
 * Forwards a click on a view to the activity's back handler. The debouncing base class drops rapid
 * repeat clicks, so doClick runs once for a burst.
 */
package com.tv.wellavex.ui.live.newchannel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListenerAlt extends DebouncingOnClickListener {
    final LiveNewChannelActivity_ViewBinding binding;
    final LiveNewChannelActivity activity;
    BackClickListenerAlt(LiveNewChannelActivity_ViewBinding binding, LiveNewChannelActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view argument is not used, and each click ends in onBackClick.
        activity.onBackClick();
    }
}
