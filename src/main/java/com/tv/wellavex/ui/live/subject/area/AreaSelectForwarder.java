/*
 * Relays a URL chosen in the channel tab view to the dialog's area listener. The listener is read
 * at each call, so one set after construction still receives it, and empty URLs are dropped.
 */
package com.tv.wellavex.ui.live.subject.area;

import android.text.TextUtils;

import com.tv.wellavex.ui.video.classify.widget.ChannelTabView;

class AreaSelectForwarder implements ChannelTabView.ChannelUrlListener {
    final ChannelAreaDialog dialog;

    AreaSelectForwarder(ChannelAreaDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChannelUrl(String url) {
        if (dialog.listener != null && !TextUtils.isEmpty(url)) {
            dialog.listener.onAreaSelected(url);
        }
    }
}
