/*
 * Forwards the pager's page-selected event to the owning detail activity as showItem(position),
 * ignoring scroll progress and scroll-state changes.
 */
package com.dalsaria.flames.ui.detail;

import android.support.v4.view.ViewPager;

/**
 * Shows the message of the page the pager lands on.
 */
class MessageDetailPageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * Receives every showItem call and is kept by a strong reference as long as the pager holds
     * this listener.
     */
    final MessageDetailActivity activity;

    MessageDetailPageChangeListener(MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.showItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
