/*
 * Keeps the focus highlight over the last focused item while the detail list scrolls. During
 * scrolling it moves only the highlight's position, and when the list comes to rest it aligns the
 * highlight fully and then clears the stored view.
 */
package com.tv.wellavex.ui.video.cinemadetail;

import android.support.v7.widget.RecyclerView;

import com.tv.wellavex.utils.FocusViewUtils;

class FocusScrollListener extends RecyclerView.OnScrollListener {

    final CinemaDetailActivity activity;

    FocusScrollListener(CinemaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Full alignment waits until scrolling has stopped, so the highlight is not realigned on
        // every frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (activity.lastFocusedView != null && activity.lastFocusedView.isFocused()) {
                FocusViewUtils.alignToView(activity.focusView, activity.lastFocusedView);
                // The view is cleared after use, so later scrolls do not move the highlight until
                // lastFocusedView is set again.
                activity.lastFocusedView = null;
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (activity.lastFocusedView != null && activity.lastFocusedView.isFocused()) {
            // While scrolling, only the highlight's position follows the focused view.
            FocusViewUtils.applyPositionOnly(activity.focusView, activity.lastFocusedView);
        }
    }
}
