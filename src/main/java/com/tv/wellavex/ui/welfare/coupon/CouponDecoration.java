/*
 * Adds bottom spacing under each item in the last row of the two-column coupon grid, leaving the
 * other offsets as passed in.
 */
package com.tv.wellavex.ui.welfare.coupon;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tv.wellavex.utils.layout.ScreenAdapter;

class CouponDecoration extends RecyclerView.ItemDecoration {

    final CouponActivity activity;

    CouponDecoration(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The row is the index divided by two. With 5 items the last row is 4/2 = 2, so only
        // position 4 gets the offset. With 6 items, positions 4 and 5 both get it.
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // extra bottom space for the last row of the two-column grid
        if (adapter != null && (adapter.getItemCount() - 1) / 2 == position / 2)
            outRect.bottom = ScreenAdapter.toPxHeight(40);
    }
}
