package com.tv.wellavex.ui.shortvideo.series;

import android.support.v7.widget.RecyclerView;

import com.tv.wellavex.common.view.leanback.googlebase.ChildSelectionListener;

/**
 * Prefetches episodes and updates the bottom tip as focus moves through the episode list.
 */
class SeriesSelectionListener implements ChildSelectionListener {
    final SeriesActivity activity;

    SeriesSelectionListener(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subPosition) {


        if (activity.pageNumber > activity.totalPages) {
            activity.updateBottomTip(true);
        }
        // Runs after the show check, so the tip stays shown only while the last item is selected.
        if (position < activity.episodeAdapter.getItemCount() - 1) {
            activity.updateBottomTip(false);
        }

        // Loads the next page when the selection reaches the third item from the end, for example
        // position 17 of 20 items. The position check stops a -1 position from triggering it in a
        // two-item list.
        if (position + 3 == activity.episodeAdapter.getItemCount()) {
            if (position >= 0) {
                activity.loadMore();
            }
        }
    }
}
