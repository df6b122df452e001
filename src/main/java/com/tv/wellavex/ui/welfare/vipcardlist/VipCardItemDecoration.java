/*
 * Adds bottom space of 50 screen-scaled height units under the last item of the VIP card list
 * only; every other item keeps the offsets it was given.
 */
package com.tv.wellavex.ui.welfare.vipcardlist;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tv.wellavex.utils.layout.ScreenAdapter;

class VipCardItemDecoration extends RecyclerView.ItemDecoration {

    final VipCardListActivity activity;

    VipCardItemDecoration(VipCardListActivity paramVipCardListActivity) {
        activity = paramVipCardListActivity;
    }

    @Override
    public void getItemOffsets(Rect rect, View itemView, RecyclerView parent, RecyclerView.State state) {
        // Compares the child's adapter position with itemCount - 1. For example, with 5 cards only
        // position 4 gets the extra bottom space.
        if (parent.getChildAdapterPosition(itemView) == parent.getAdapter().getItemCount() - 1) {
            rect.bottom = ScreenAdapter.toPxHeight(50);
        }
    }
}
