/*
 * Forwards a click on a view to the activity's back handler. ButterKnife's
 * DebouncingOnClickListener drops clicks that arrive too close together before doClick runs.
 */
package com.tv.wellavex.ui.live.newchannel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
    final LiveNewChannelActivity_ViewBinding binding;
    final LiveNewChannelActivity activity;
    BackClickListener(LiveNewChannelActivity_ViewBinding binding, LiveNewChannelActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is ignored, so every accepted click does the same thing.
        activity.onBackClick();
    }
}
