/*
 * Restyles the cover-flow pages when the pager settles on a page: the previously selected page is
 * dimmed with its title hidden, and the new one shows its play icon, score and a highlighted
 * title. It reads and writes the activity's selectedIndex, which must still hold the previous
 * page's position when a selection arrives. Every call ends by showing the selected movie's
 * details.
 */
package com.tv.wellavex.ui.cinema;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.MarqueeTextView;

class MoviePageChangeListener implements ViewPager.OnPageChangeListener {


    final NearbyCinemaActivity activity;

    MoviePageChangeListener(NearbyCinemaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Restyling and the buy-button update happen only when the position changed; selecting the
        // same page again still falls through to showMovie below.
        if (position != activity.selectedIndex) {
            // Pages are found by their position tag. A null page, one not attached, skips its
            // restyle.
            View formerView = activity.coverFlowPager.findViewWithTag(activity.selectedIndex);
            if (formerView != null) {
                View formerTitleView = formerView.findViewById(R.id.tv_video_title);
                TextView formerTitle = null;
                if (formerTitleView instanceof TextView) {
                    formerTitle = (TextView) formerTitleView;
                }
                if (formerTitle != null) {
                    formerTitle.setVisibility(View.INVISIBLE);
                }
                // Unlike the title, these lookups are not null-checked, so each page layout must
                // contain these ids.
                formerView.findViewById(R.id.img_focus).setVisibility(View.INVISIBLE);
                formerView.findViewById(R.id.img_mask).setVisibility(View.VISIBLE);
                formerView.findViewById(R.id.rl_score).setVisibility(View.INVISIBLE);
                formerView.findViewById(R.id.img_play).setVisibility(View.INVISIBLE);
                ((MarqueeTextView) formerView.findViewById(R.id.tv_video_title)).getOnChildFocusListener().onChildFocusChanged(false);
            }
            // The new page is found by its tag in the same way, and the highlight is applied only
            // if that page is attached.
            View currentView = activity.coverFlowPager.findViewWithTag(position);
            if (currentView != null) {
                currentView.findViewById(R.id.img_play).setVisibility(View.VISIBLE);
                ((MarqueeTextView) currentView.findViewById(R.id.tv_video_title)).getOnChildFocusListener().onChildFocusChanged(true);
                currentView.findViewById(R.id.img_mask).setVisibility(View.INVISIBLE);
                currentView.findViewById(R.id.rl_score).setVisibility(View.VISIBLE);
                View currentTitleView = currentView.findViewById(R.id.tv_video_title);
                TextView currentTitle = null;
                if (currentTitleView instanceof TextView) {
                    currentTitle = (TextView) currentTitleView;
                }
                if (currentTitle != null) {
                    currentTitle.setVisibility(View.VISIBLE);
                    currentTitle.setBackgroundColor(Color.parseColor("#f0c41c"));
                    currentTitle.setTextColor(Color.parseColor("#333333"));
                }
            }
            // The buy button is updated with the new position while selectedIndex still holds the
            // old one.
            activity.updateBuyButton(position);
            activity.selectedIndex = position;
        }
        // Runs on every selection, so movies must have an entry at position; an out-of-range index
        // throws here.
        activity.showMovie(activity.movies.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
