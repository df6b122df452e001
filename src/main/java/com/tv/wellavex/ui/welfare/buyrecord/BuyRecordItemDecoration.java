/*
 * Gives each item in the last row of a three-column grid a scaled bottom offset of 40, and other
 * items none.
 */
package com.tv.wellavex.ui.welfare.buyrecord;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tv.wellavex.utils.layout.ScreenAdapter;

class BuyRecordItemDecoration extends RecyclerView.ItemDecoration {
    final BuyRecordActivity activity;

    BuyRecordItemDecoration(BuyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        int amount = adapter.getItemCount();
        int spanSize = 3;
        int end = amount - 1;

        // Row is position / 3: with 7 items, end 6 is in row 2, so only position 6 gets the
        // offset; with 9 items, 6, 7 and 8 do.
        if (end / spanSize == position / spanSize) {
            outRect.bottom = ScreenAdapter.toPxHeight(40);
        }
    }
}
