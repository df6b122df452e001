/*
 * Focus handler attached to the activity's menuRoot that changes a different view, menuIcon,
 * swapping its background between the focused and normal classify menu drawables. It reads the
 * package-visible field on each call, so it depends on initViews having already found the icon.
 */
package com.tv.wellavex.ui.live.channel;

import android.view.View;

import com.tv.wellavex.R;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;

class MenuFocusListener implements View.OnFocusChangeListener {
    final TvChannelsActivity activity;

    MenuFocusListener(TvChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ImageBackgroundUtils.setBackgroundRes(activity.menuIcon,
                    R.drawable.classify_menu_focus);
        } else {
            ImageBackgroundUtils.setBackgroundRes(activity.menuIcon,
                    R.drawable.classify_menu);
        }
    }
}
