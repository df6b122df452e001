/*
 * Handles D-pad and Enter keys on the cover-flow pager. Left on the first page wraps to the last
 * page and right on the last page wraps to the first, with the last index taken from the pager's
 * child count. Other presses mark the page that focus moves to, send up to the focused cinema row
 * and down to the buy button, and open a preview's detail screen on Enter when the selected movie
 * has one. Except in the wrap cases it returns false, so the pager still does its own paging.
 */
package com.tv.wellavex.ui.cinema;

import android.view.KeyEvent;
import android.view.View;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.utils.stats.StatisticsReporter;

class PagerKeyListener implements View.OnKeyListener {


    final NearbyCinemaActivity activity;

    PagerKeyListener(NearbyCinemaActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // The wrap branches consume the key so the pager does not also try to scroll past its
            // edge.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && activity.coverFlowPager.getCurrentItem() == 0) {
                activity.coverFlowPager.setCurrentItem(activity.coverFlowPager.getChildCount() - 1);
                activity.coverFlowPager.findViewWithTag(activity.coverFlowPager.getChildCount() - 1).findViewById(R.id.img_focus).setVisibility(View.VISIBLE);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && activity.coverFlowPager.getCurrentItem() == activity.coverFlowPager.getChildCount() - 1) {
                activity.coverFlowPager.setCurrentItem(0);
                activity.coverFlowPager.findViewWithTag(0).findViewById(R.id.img_focus).setVisibility(View.VISIBLE);
                return true;
            }
            // Focus returns to the cinema row recorded in focusedIndex, and the key is not
            // consumed.
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                activity.cinemaItemViews.get(activity.focusedIndex).requestFocus();
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                //显示焦点状态View
                int currentIndex;
                // The target is the neighbouring page, for example from page 2 left marks page 1
                // and right marks page 3, clamped to the pager's range.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    currentIndex = activity.coverFlowPager.getCurrentItem() - 1;
                    if (currentIndex == -1) {
                        currentIndex = 0;
                    }
                } else {
                    currentIndex = activity.coverFlowPager.getCurrentItem() + 1;
                    if (currentIndex == activity.coverFlowPager.getChildCount()) {
                        currentIndex = activity.coverFlowPager.getChildCount() - 1;
                    }
                }
                activity.coverFlowPager.findViewWithTag(currentIndex).findViewById(R.id.img_focus).setVisibility(View.VISIBLE);
                activity.coverFlowPager.findViewWithTag(currentIndex).findViewById(R.id.img_play).setVisibility(View.VISIBLE);
            }
            if (activity.prevuesData != null) {
                // A preview exists when the selected movie's name appears in prevuesPageIds; the
                // name at the same index in prevuesNames is passed to the detail screen.
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    if (activity.prevuesPageIds.contains(activity.movies.get(activity.selectedIndex).getMovie_name())) {
                        StatisticsReporter.getInstance().reportEvent("click_localmovie_yugao");
                        DetailActivity.startWithPayType(activity, activity.prevuesNames.get(activity.prevuesPageIds.indexOf(activity.movies.get(activity.selectedIndex).getMovie_name())), "not_vip");
                    }
                }
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                activity.buyTicketButton.setFocusable(true);
                activity.buyTicketButton.requestFocus();
            }
        }
        return false;
    }


}
