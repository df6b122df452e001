/*
 * Adds a bottom gap of 5 scaled height units below every grid item except the last, reading the
 * current count from the activity's adapter each time offsets are measured.
 */
package com.tv.wellavex.ui.welfare.pay;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tv.wellavex.utils.layout.ScreenAdapter;

class WelfarePayItemDecoration extends RecyclerView.ItemDecoration {

    private final WelfarePayActivity activity;

    WelfarePayItemDecoration(WelfarePayActivity activity) {this.activity = activity;}

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        int itemCount = activity.adapter.getItemCount();
        // With 4 items, positions 0 to 2 get the gap and position 3 gets none, so the list ends
        // flush with its last card.
        if (childAdapterPosition != itemCount - 1) outRect.bottom = ScreenAdapter.scaleHeight(5);
    }
}
