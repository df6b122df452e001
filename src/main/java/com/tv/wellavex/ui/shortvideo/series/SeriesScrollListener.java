package com.tv.wellavex.ui.shortvideo.series;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Loads the next episode page when the episode list is scrolled to its end, and shows or hides the
 * bottom tip.
 */
class SeriesScrollListener extends RecyclerView.OnScrollListener {
    final SeriesActivity activity;

    SeriesScrollListener(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        // True when the last adapter item is visible. With an empty list,
        // findLastVisibleItemPosition gives -1 and -1 + 1 equals 0, so loadMore runs then as well.
        // It runs on every scroll callback while the list is at its end.
        if (lastVisibleItem + 1 == activity.episodeAdapter.getItemCount()) {
            activity.loadMore();
            // Once pageNumber passes totalPages there is nothing more to load, so the tip is
            // shown.
            if (activity.pageNumber > activity.totalPages) {
                activity.updateBottomTip(true);
            }
        } else if (lastVisibleItem < activity.episodeAdapter.getItemCount() - 1) {
            activity.updateBottomTip(false);
        }
    }
}
