/*
 * Keeps the top view's focus highlight aligned with its focused item while a RecyclerView scrolls.
 * Both callbacks read the top view's shared focusedItem and focusContainer fields, and the item is
 * released once scrolling stops.
 */
package com.tv.wellavex.ui.main.shortvideo.view;

import android.support.v7.widget.RecyclerView;

import com.tv.wellavex.utils.FocusViewUtils;

class ShortVideoTopScrollListener extends RecyclerView.OnScrollListener {
    final ShortVideoTopView topView;

    ShortVideoTopScrollListener(ShortVideoTopView topView) {
        this.topView = topView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && topView.focusedItem != null
                && topView.focusedItem.isFocused()) {
            FocusViewUtils.alignToViewCompact(topView.focusContainer, topView.focusedItem);
            // Clearing it after the idle alignment stops later scroll callbacks from realigning
            // until a new item is set.
            topView.focusedItem = null;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (topView.focusedItem != null
                && topView.focusedItem.isFocused()) {
            FocusViewUtils.alignToViewCompact(topView.focusContainer, topView.focusedItem);
        }
    }
}
