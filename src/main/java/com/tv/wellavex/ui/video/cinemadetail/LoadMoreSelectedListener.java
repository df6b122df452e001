/*
 * Requests the next comment page when the selection moves to within five items of the end of the
 * list.
 */
package com.tv.wellavex.ui.video.cinemadetail;

import android.support.v7.widget.RecyclerView;

import com.tv.wellavex.common.view.leanback.googlebase.ChildSelectionListener;

class LoadMoreSelectedListener implements ChildSelectionListener {

    final CinemaDetailActivity activity;

    LoadMoreSelectedListener(CinemaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subPosition) {
        // position >= 0 skips a selection callback with a negative position. For example, with 30
        // items, selecting position 25 gives 25 + 5 ≥ 30, so a load is requested.
        if (position + 5 >= parent.getAdapter().getItemCount() && position >= 0) {
            activity.presenter.loadComments(activity.cinemaId);
        }
    }
}
