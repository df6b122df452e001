/*
 * Ends a wheel spin: once the rotate animation stops, this listener tells the parent LotteryLayout
 * to allow draws again and to schedule an update in 500 ms, then reports the slot from
 * getSelectedIndex.
 */
package com.tv.wellavex.ui.lucky.view.lottery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class LotteryAnimatorListener extends AnimatorListenerAdapter
{
    final LotteryRotatePan pan;

    LotteryAnimatorListener(LotteryRotatePan pan)
    {
        this.pan = pan;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        super.onAnimationEnd(animation);
        // The pan's parent must be a LotteryLayout; when it has no listener, nothing here runs.
        if (((LotteryLayout) pan.getParent()).getLotteryListener() != null) {
            ((LotteryLayout) pan.getParent()).setLotteryEnabled(true);
            ((LotteryLayout) pan.getParent()).scheduleUpdate(500);
            ((LotteryLayout) pan.getParent()).getLotteryListener().onLotteryStop(pan.getSelectedIndex());
        }

    }
}
