/*
 * Drives paging on each scroll step when the activity installs this listener. When the last item
 * is visible it either requests the next page or, once pages run out, shows the end-of-list tip;
 * otherwise it hides that tip. It reads and writes the activity's package-private loadingMore,
 * page, maxPage, tid and adapter fields directly.
 */
package com.tv.wellavex.ui.shortvideo.subscribe;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final ShortVideoSubscribeInfoActivity activity;

    LoadMoreScrollListener(ShortVideoSubscribeInfoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The cast needs a LinearLayoutManager; the activity adds this listener only after
        // installing a GridLayoutManager, which extends it.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // With 18 items the last position is 17, and 17 + 1 == 18 means the end of the list is
        // visible.
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        // loadingMore stops repeated requests on every scroll step. onVideosLoaded, onLoadError
        // and a reload from page 1 clear it.
        if (this.activity.adapter != null && lastVisibleItem + 1 == this.activity.adapter.getItemCount() && !this.activity.loadingMore && this.activity.page <= this.activity.maxPage) {
            this.activity.loadingMore = true;
            ShortVideoSubscribeInfoActivity.requestPage(this.activity, this.activity.tid, this.activity.page);
        } else if (lastVisibleItem + 1 == this.activity.adapter.getItemCount() && this.activity.page > this.activity.maxPage) {
            ShortVideoSubscribeInfoActivity.toggleBottomTip(this.activity, true);
        } else {
            ShortVideoSubscribeInfoActivity.toggleBottomTip(this.activity, false);
        }
    }
}
