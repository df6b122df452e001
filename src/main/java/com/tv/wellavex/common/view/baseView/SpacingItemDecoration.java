/*
 * Sets only the right edge of every item's offsets to a fixed value, the last item included. A
 * negative value, as BaseRowView passes, lets the next item start over the previous one's right
 * edge.
 */
package com.tv.wellavex.common.view.baseView;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 给每个 item 设置右侧偏移
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int rightOffset;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.right = this.rightOffset;
    }

    public SpacingItemDecoration(int rightOffset) {
        this.rightOffset = rightOffset;
    }
}
