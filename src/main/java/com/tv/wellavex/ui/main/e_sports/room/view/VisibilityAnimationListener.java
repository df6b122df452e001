/*
 * Sets visibility around each slide made by RoomSettingView.animateTranslationY: when from > to
 * (sliding in) the target is made visible at the start, and when from < to (sliding out) it is set
 * GONE at the end. For the bottom bar the whole RoomSettingView is switched instead of the bar, so
 * sliding the bar out hides the overlay; equal from and to change nothing.
 */
package com.tv.wellavex.ui.main.e_sports.room.view;

import android.animation.Animator;
import android.view.View;

class VisibilityAnimationListener implements Animator.AnimatorListener {
    final int from;
    final int to;
    final View target;
    final RoomSettingView roomSettingView;

    VisibilityAnimationListener(RoomSettingView roomSettingView, int from, int to, View target) {
        this.roomSettingView = roomSettingView;
        this.from = from;
        this.to = to;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (from > to) {
            if (target == roomSettingView.bottomView) {
                roomSettingView.setVisibility(View.VISIBLE);
            } else {
                target.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (from < to) {
            if (target == roomSettingView.bottomView) {
                roomSettingView.setVisibility(View.GONE);
            } else {
                target.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
