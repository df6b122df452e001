/*
 * Requests the next page when the grid scrolls so that its last item is visible, using the same
 * shared paging fields as GridLoadMoreListener.
 */
package com.tv.wellavex.ui.main.mine.collect;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 类描述：滚动到最后一项时加载下一页
 */
class ScrollLoadMoreListener extends RecyclerView.OnScrollListener {
    final CollectActivity activity;

    ScrollLoadMoreListener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The cast needs a LinearLayoutManager or a subclass, such as the GridLayoutManager set in
        // initListeners.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        if (activity.selectedIndex == 0) {
            if (activity.movieAdapter != null && !activity.loading) {
                // This fires only when the last loaded item is visible; for example, with 40 items
                // it fires once the last visible position is 39 and page is still within
                // totalPages.
                if (lastVisibleItemPosition + 1 == activity.movieAdapter.getItemCount() && !activity.loading && activity.page <= activity.totalPages) {
                    // loading is set before the call so that further scroll events during the same
                    // fling do not start a second request.
                    activity.loading = true;
                    activity.requestData();
                }
            }
        } else {
            if (activity.topicAdapter != null && !activity.loading) {
                if (lastVisibleItemPosition + 1 == activity.topicAdapter.getItemCount() && !activity.loading && activity.page <= activity.totalPages) {
                    activity.loading = true;
                    activity.requestData();
                }
            }
        }
    }
}
