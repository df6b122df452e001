/*
 * Restyles the cover-flow pager's current page when the pager gains or loses focus: title colors,
 * marquee state, and the focus and play overlays follow the focus. Pages are found by a tag equal
 * to their adapter position, so each page view must be tagged with its Integer position for the
 * lookup to work.
 */
package com.tv.wellavex.ui.cinema;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.MarqueeTextView;

class PageFocusListener implements View.OnFocusChangeListener {

    final NearbyCinemaActivity activity;

    PageFocusListener(NearbyCinemaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // The page tagged with the current item index is the current page; nothing is done when
        // there is none.
        int currentPosition = activity.coverFlowPager.getCurrentItem();

        if (activity.coverFlowPager.findViewWithTag(currentPosition) == null) {
            return;
        }

        TextView videoTitle;
        View lastVideoTitle = activity.coverFlowPager.findViewWithTag(currentPosition).findViewById(R.id.tv_video_title);
        if (lastVideoTitle instanceof TextView) {
            videoTitle = (TextView) lastVideoTitle;
            if (videoTitle != null) {
                // Background and text colors swap together so the title stays readable in either
                // state.
                videoTitle.setBackgroundColor(Color.parseColor(hasFocus ? "#f0c41c" : "#2d2e33"));
                videoTitle.setTextColor(Color.parseColor(hasFocus ? "#333333" : "#ffffff"));
            }
        }

        // The same title view is looked up again and read as a MarqueeTextView, so the page layout
        // must use that class for it.
        MarqueeTextView lastVideoTitleMarqueeTextView = activity.coverFlowPager.findViewWithTag(currentPosition).findViewById(R.id.tv_video_title);
        lastVideoTitleMarqueeTextView.getOnChildFocusListener().onChildFocusChanged(hasFocus);

        // Both overlays are visible only while the pager holds focus.
        activity.coverFlowPager.findViewWithTag(currentPosition).findViewById(R.id.img_focus).setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        activity.coverFlowPager.findViewWithTag(currentPosition).findViewById(R.id.img_play).setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
    }
}
