/*
 * Touch handler on the menu root. On finger down it gives the root the focused button background
 * and opens the area dialog. Nothing here resets that background when the touch ends.
 */
package com.tv.wellavex.ui.live.channel;

import android.view.MotionEvent;
import android.view.View;

import com.tv.wellavex.R;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;

class MenuTouchListener implements View.OnTouchListener {
    final TvChannelsActivity activity;

    MenuTouchListener(TvChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ImageBackgroundUtils.setBackgroundRes(activity.menuRoot,
                    R.drawable.classify_bt_focus);
            activity.showAreaDialog();
        }
        // Returning true consumes every touch event, so the view's own touch handling, including a
        // tap firing MenuClickListener, does not run for touches.
        return true;
    }
}
