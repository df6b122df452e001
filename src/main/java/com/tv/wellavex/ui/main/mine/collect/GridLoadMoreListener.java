/*
 * Requests the next page when the grid selection moves past the middle of the last loaded 20-item
 * block, reading and driving CollectActivity's shared paging fields.
 */
package com.tv.wellavex.ui.main.mine.collect;

import android.support.v7.widget.RecyclerView;

import com.tv.wellavex.common.view.leanback.googlebase.ChildSelectionListener;
import com.tv.wellavex.utils.NetworkChecker;

/**
 * 类描述：选中项接近当前已加载页的末尾时，自动分页加载
 */
class GridLoadMoreListener implements ChildSelectionListener {
    final CollectActivity activity;

    GridLoadMoreListener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
        int currentPage = ((position / 20) + 1);
        int itemCount = activity.selectedIndex == 0 ? activity.movieAdapter.getItemCount() : activity.topicAdapter.getItemCount();
        /**position/20+1=page*/
        if ((position + 1) % 20 >= 8 && itemCount <= currentPage * 20 && !activity.loading && NetworkChecker.isNetworkConnected() && activity.page <= activity.totalPages && position > 0) {
            activity.requestData();
        }
    }
}
