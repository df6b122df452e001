/*
 * Selection callback that TvChannelsActivity attaches to its channel grid. It holds the activity,
 * but the handler body is empty, so moving the selection between grid children runs no code here.
 */
package com.tv.wellavex.ui.live.channel;

import android.support.v7.widget.RecyclerView;

import com.tv.wellavex.common.view.leanback.googlebase.OnChildViewHolderSelectedListener;

class ChildSelectListener implements OnChildViewHolderSelectedListener {
    final TvChannelsActivity activity;

    ChildSelectListener(TvChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child,
                                          int position, int subposition) {

    }
}
