/*
 * Keeps the tab strip, the tab grid, the page itself and the background in step whenever the
 * pager's selected page changes.
 */
package com.tv.wellavex.ui.main;

import android.support.v4.view.ViewPager;

import com.wellavex.provider.dal.util.StringUtils;

class MainPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final KSMainActivity activity;

    MainPageChangeListener(KSMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.scrollToTab(position);
        activity.tabGrid.setSelectedPosition(position);
        // The type is read before onSelected runs; the page at this position is fetched from the
        // adapter twice.
        String type = activity.pagerAdapter.getItem(position).getType();
        activity.pagerAdapter.getItem(position).onSelected();
        // Only pages of type "child" fade the background in; every other type fades it out.
        if (StringUtils.isEqual(type, "child")) {
            activity.fadeInBackground();
        } else {
            activity.fadeOutBackground();
        }
    }
}
