/*
 * Swaps the buy-ticket button's background between a focused and a normal drawable as focus
 * changes. It always restyles the activity's buyTicketButton rather than the view it is given, so
 * it only fits that button.
 */
package com.tv.wellavex.ui.cinema;

import android.view.View;

import com.tv.wellavex.R;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;

class BuyButtonFocusListener implements View.OnFocusChangeListener {

    final NearbyCinemaActivity activity;

    BuyButtonFocusListener(NearbyCinemaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        ImageBackgroundUtils.setBackgroundRes(activity.buyTicketButton, hasFocus ? R.drawable.yhgp_focus : R.drawable.yhgp_normal);
    }
}
