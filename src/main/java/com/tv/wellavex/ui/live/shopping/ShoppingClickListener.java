/*
 * A click on the video view slides the left panel back in, and ListSlideListener then restores the
 * menu and list.
 */
package com.tv.wellavex.ui.live.shopping;

import android.view.View;

class ShoppingClickListener implements View.OnClickListener {
    final ShoppingActivity activity;

    ShoppingClickListener(ShoppingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.slideInAnimator.start();
    }
}
