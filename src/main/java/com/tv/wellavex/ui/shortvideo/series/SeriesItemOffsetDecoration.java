/*
 * Adds horizontal padding at both ends of the recommend list.
 */
package com.tv.wellavex.ui.shortvideo.series;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tv.wellavex.utils.layout.ScreenAdapter;

class SeriesItemOffsetDecoration extends RecyclerView.ItemDecoration {
    final SeriesActivity activity;

    SeriesItemOffsetDecoration(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // The first item gets a 10-unit left inset and the last item of recommendAdapter a 10-unit
        // right inset, both scaled by ScreenAdapter. Because of the else, a list with a single
        // item gets only the left inset.
        if (pos == 0) {
            outRect.left = ScreenAdapter.toPxWidth(10);
        } else if (pos == activity.recommendAdapter.getItemCount() - 1) {
            outRect.right = ScreenAdapter.toPxWidth(10);
        }
    }

}
