/*
 * Shows again the shade hidden for the previously selected photo, then hides the newly selected
 * photo's shade and keeps it in headerView.placeholderView for the next call. When the selection
 * nears either end of the list, it moves the selection to the middle item.
 */
package com.tv.wellavex.ui.video.cinemadetail.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tv.wellavex.common.view.leanback.googlebase.ChildSelectionListener;
import com.tv.wellavex.ui.video.cinemadetail.adapter.CinemaPhotoAdapter;

class CinemaHeaderSelectionListener implements ChildSelectionListener {
    final CinemaHeaderView headerView;

    CinemaHeaderSelectionListener(CinemaHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subPosition) {
        if (headerView.placeholderView != null) {
            headerView.placeholderView.setVisibility(View.VISIBLE);
        }
        if (child instanceof CinemaPhotoAdapter.PhotoViewHolder) {
            headerView.placeholderView = ((CinemaPhotoAdapter.PhotoViewHolder) child).shadeView;
            headerView.placeholderView.setVisibility(View.INVISIBLE);
        }

        // Near either end of the list, jump back to the middle
        if (position > parent.getAdapter().getItemCount() / 100 * 3 && position < parent.getAdapter().getItemCount() / 100 * 97)
            return;
        // Both bounds use integer division. With 1000 items they are 30 and 970, so only positions
        // 31 to 969 stay put. With fewer than 100 items both bounds are 0, so every selection
        // moves to the middle.
        headerView.scrollView.setSelectedPosition(parent.getAdapter().getItemCount() / 2);
    }
}
