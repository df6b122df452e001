/*
 * Tracks how far a drag has moved across the cover-flow pager in the activity's scrollX, and wraps
 * at the ends: a long rightward drag on the first page jumps to the last page, and a leftward drag
 * on the last page returns to the first. In every other case it returns false, so the pager
 * handles the touch as usual.
 */
package com.tv.wellavex.ui.cinema;

import android.view.MotionEvent;
import android.view.View;

import com.tv.wellavex.utils.layout.ScreenAdapter;

class PageTouchListener implements View.OnTouchListener {

    final NearbyCinemaActivity activity;

    private float downX;

    PageTouchListener(NearbyCinemaActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reset at the start of each gesture so a previous drag's distance does not carry
                // over.
                downX = event.getX();
                activity.scrollX = 0f;
                break;
            case MotionEvent.ACTION_MOVE:
                // Stores the leftward distance moved since the gesture began.
                activity.scrollX = downX - event.getX();
                break;
            case MotionEvent.ACTION_UP:
                // 第一项继续右滑时跳到最后一项
                if (activity.coverFlowPager.getCurrentItem() == 0 && activity.scrollX < ScreenAdapter.toPxWidth(-300)) {
                    // The pager's child count is used as the page count, so this jumps to the true
                    // last page only when every page is a child view.
                    activity.coverFlowPager.setCurrentItem(activity.coverFlowPager.getChildCount() - 1);
                    return true;
                }
                // 最后一项继续左滑时回到第一项
                if (activity.coverFlowPager.getCurrentItem() == activity.coverFlowPager.getChildCount() - 1 && activity.scrollX > ScreenAdapter.toPxWidth(100)) {
                    activity.coverFlowPager.setCurrentItem(0);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }
}
