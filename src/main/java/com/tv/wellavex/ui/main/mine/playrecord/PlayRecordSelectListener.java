/*
 * Prefetches the next page when D-pad selection moves far enough into the latest block of 20
 * items. It works alongside the scroll listener through the activity's shared paging fields and
 * loadRecords.
 */
package com.tv.wellavex.ui.main.mine.playrecord;

import android.support.v7.widget.RecyclerView;

import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.common.view.leanback.googlebase.ChildSelectionListener;
import com.tv.wellavex.utils.NetworkChecker;

// 影片列表的选中监听，选中位置接近末尾时加载下一页
class PlayRecordSelectListener implements ChildSelectionListener {
    final PlayRecordActivity activity;

    PlayRecordSelectListener(PlayRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child,
                                          int position, int subPosition) {
        if (activity.selectedNav == 0) {
            if (!SpUtil.contains(SpUtil.SpKey.USER_ID)) {
                return;
            }
        }
        // Number of 20-item pages the selected position reaches into; for example, position 27
        // gives 27 / 20 + 1 = 2.
        int totalPageCount = position / 20 + 1;
        int loadedVideosNum = 0;
        if (activity.selectedNav == 0) {
            loadedVideosNum = activity.historyAdapter.getItemCount();
        } else {
            if (activity.shortVideoAdapter != null) {
                loadedVideosNum = activity.shortVideoAdapter.getItemCount();
            }
        }
        // Fires for positions 7 to 18 of each block of 20, while position 19 gives 0. The count
        // check means no page beyond the one being browsed is loaded yet: position 7 with 40 items
        // gives 40 <= 20, which is false, so nothing loads.
        if ((position + 1) % 20 >= 8 && loadedVideosNum <= totalPageCount * 20) {
            // Also requires that no request is running, the network is connected, pages remain and
            // the position is above 0.
            if (!activity.loadingMore && NetworkChecker.isNetworkConnected() && activity.page <=
                    activity.totalPage && position > 0) {
                activity.loadRecords();
            }
        }
    }
}
