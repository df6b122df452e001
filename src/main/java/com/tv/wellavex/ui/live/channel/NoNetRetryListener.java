/*
 * Retry handler for the no-network panel. It hides the panel and reloads through loadChannels,
 * which reuses whichever source, catId or url, was last chosen.
 */
package com.tv.wellavex.ui.live.channel;

import android.view.View;

class NoNetRetryListener implements View.OnClickListener {
    final TvChannelsActivity activity;

    NoNetRetryListener(TvChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.noNetRoot.setVisibility(View.INVISIBLE);
        activity.loadChannels();
    }
}
