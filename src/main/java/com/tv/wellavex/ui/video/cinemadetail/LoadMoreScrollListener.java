/*
 * Requests the next comment page when scrolling brings the visible end of the list within five
 * items of the adapter's end.
 */
package com.tv.wellavex.ui.video.cinemadetail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    final CinemaDetailActivity activity;

    LoadMoreScrollListener(CinemaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // For example, with 20 items and item 15 as the last visible one, 15 + 5 ≥ 20 and a load
        // is requested. The presenter's guard drops calls while a page is loading or when no pages
        // remain.
        if (linearLayoutManager.findLastVisibleItemPosition() + 5 >= activity.adapter.getItemCount()) {
            activity.presenter.loadComments(activity.cinemaId);
        }
    }
}
