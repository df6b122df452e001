/*
 * Item decoration that adds a right offset of 76 width units, scaled by ScreenAdapter, to the last
 * card of a horizontal list.
 */
package com.tv.wellavex.ui.welfare.vipcardlist.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tv.wellavex.utils.layout.ScreenAdapter;

class LastItemSpaceDecoration extends RecyclerView.ItemDecoration {

    final VipCardListView owner;

    LastItemSpaceDecoration(VipCardListView owner) {
        this.owner = owner;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With an empty adapter, count minus one is -1, the same value getChildAdapterPosition
        // returns for a view with no adapter position.
        if (adapter != null && position == adapter.getItemCount() - 1) {
            outRect.right = ScreenAdapter.toPxWidth(76);
        }
    }
}
