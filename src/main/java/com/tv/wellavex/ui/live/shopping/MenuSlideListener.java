/*
 * Follows the left panel's slide-out animation. At start it removes the pending auto-hide check so
 * it cannot fire mid-slide. At end it marks the panel hidden, which enables up/down program
 * switching, and records that the menu has been shown.
 */
package com.tv.wellavex.ui.live.shopping;

import com.nineoldandroids.animation.Animator;

class MenuSlideListener implements Animator.AnimatorListener {
    final ShoppingActivity activity;

    MenuSlideListener(ShoppingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.activity.panelShown = false;
        this.activity.markMenuShown();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.activity.handler.removeMessages(ShoppingActivity.MSG_AUTO_HIDE_DELAYED);
    }
}
