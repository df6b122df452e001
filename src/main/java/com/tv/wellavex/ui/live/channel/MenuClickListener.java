/*
 * Click handler on the area menu. It defers to the activity's showAreaDialog, which returns at
 * once until channel data with an area list has loaded.
 */
package com.tv.wellavex.ui.live.channel;

import android.view.View;

class MenuClickListener implements View.OnClickListener {
    final TvChannelsActivity activity;

    MenuClickListener(TvChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAreaDialog();
    }
}
