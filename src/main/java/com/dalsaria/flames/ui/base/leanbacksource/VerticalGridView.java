/*
 * A RecyclerView fixed to a vertical, non-reversed linear layout whose rows are separated by a
 * bottom offset taken from verticalSpacing. It starts at zero, and setVerticalSpacing replaces it.
 */
package com.dalsaria.flames.ui.base.leanbacksource;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Vertical list for the remote control: one column, with a fixed gap between rows.
 */
public class VerticalGridView extends RecyclerView {
    private int verticalSpacing;

    public VerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                // The field is read on every offset pass, so a new spacing shows once decorations
                // are invalidated. The last row also receives the gap.
                outRect.bottom = verticalSpacing;
            }
        });
    }

    /**
     * Gap between rows, in pixels.
     */
    public void setVerticalSpacing(int spacing) {
        verticalSpacing = spacing;
        invalidateItemDecorations();
    }
}
