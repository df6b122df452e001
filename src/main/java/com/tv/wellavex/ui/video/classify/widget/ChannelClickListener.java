/*
 * Handles a tap on one channel row: when a URL listener is set, it sends that channel's URL to it
 * and then reports the row index to the select listener.
 */
package com.tv.wellavex.ui.video.classify.widget;

import android.view.View;

class ChannelClickListener implements View.OnClickListener {
    final ChannelTabView owner;
    final int index;

    ChannelClickListener(ChannelTabView owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (owner.channelUrlListener != null) {
            owner.channelUrlListener.onChannelUrl(owner.channels.get(index).getUrl());
            owner.channelSelectListener.onChannelSelected(index);
        }
    }
}
