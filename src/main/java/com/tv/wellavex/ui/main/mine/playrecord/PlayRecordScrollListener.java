/*
 * Loads the next page when the grid is scrolled so that its last item is visible. It reads and
 * writes the activity's shared paging fields directly, and for nav 0 it does nothing unless a user
 * id is stored.
 */
package com.tv.wellavex.ui.main.mine.playrecord;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.wellavex.provider.dal.prefs.SpUtil;

// 播放记录滑动监听
class PlayRecordScrollListener extends RecyclerView.OnScrollListener {
    final PlayRecordActivity activity;

    PlayRecordScrollListener(PlayRecordActivity activity) {
        this.activity = activity;
    }

    // 滑动到最后一项时加载下一页
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The cast works because the activity attaches this listener only together with a
        // GridLayoutManager, which extends LinearLayoutManager.
        int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // 电影
        if (activity.selectedNav == 0) {
            if (!SpUtil.contains(SpUtil.SpKey.USER_ID)) {
                return;
            }
            // Example: with 20 items, page 2 and totalPage 3, a last visible index of 19 gives 19
            // + 1 == 20 and 2 <= 3, so page 2 is requested.
            if (activity.historyAdapter != null &&
                    !activity.loadingMore &&
                    lastVisibleItem + 1 == activity.historyAdapter.getItemCount() &&
                    !activity.loadingMore &&
                    activity.page <= activity.totalPage) {
                // Set before the call so further scroll events in the same pass can't start a
                // second request.
                activity.loadingMore = true;
                activity.loadRecords();
            }
        } else {
            if (activity.shortVideoAdapter != null &&
                    !activity.loadingMore &&
                    lastVisibleItem + 1 == activity.shortVideoAdapter.getItemCount() &&
                    !activity.loadingMore &&
                    activity.page <= activity.totalPage) {
                activity.loadingMore = true;
                activity.loadRecords();
            }
        }
    }
}
