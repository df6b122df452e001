/*
 * Touch listener that compares the x positions of the down and up events, turning long horizontal
 * moves into showPrevious or showNext and short ones into jumpToDetail.
 */
package com.dalsaria.flames.ui.detail;

import android.view.MotionEvent;
import android.view.View;

import com.dalsaria.gonzalez.ScreenScaler;

class SwipeListener implements View.OnTouchListener {

    final MessageDetailActivity activity;
    float downX;
    float upX;

    SwipeListener(MessageDetailActivity activity) {
        this.activity = activity;
        downX = 0;
        upX = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                break;
            }
            case MotionEvent.ACTION_UP: {
                upX = event.getX();
                // A move right longer than scale(30) shows the previous picture and a move left
                // shows the next, but only when there are at least two pictures. For example, down
                // at 200 and up at 50 is a 150 left move. Shorter moves, including plain taps,
                // call jumpToDetail.
                if ((upX - downX) > 0 && Math.abs(upX - downX) > ScreenScaler.getInstance().scale(30)) {
                    if (activity.picUrls != null && activity.picUrls.size() > 1) {
                        activity.showPrevious();
                    }
                } else if ((upX - downX) < 0 && Math.abs(upX - downX) > ScreenScaler.getInstance().scale(30)) {
                    if (activity.picUrls != null && activity.picUrls.size() > 1) {
                        activity.showNext();
                    }
                } else {
                    activity.jumpToDetail();
                }
                break;
            }
        }
        // Returning true consumes every event, which is needed for the up event to arrive after
        // the down.
        return true;
    }

}
