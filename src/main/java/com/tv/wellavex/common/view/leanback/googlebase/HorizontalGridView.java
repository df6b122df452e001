/*
 * Fixes BaseGridView to a horizontal, non-reversed LinearLayoutManager, so the base's scrolling,
 * offset scrolling and focus handling all run along one row.
 */
package com.tv.wellavex.common.view.leanback.googlebase;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

/**
 * A horizontally scrolling focus row.
 */
public abstract class HorizontalGridView extends BaseGridView {

    public HorizontalGridView(Context context) {
        this(context, null);
    }

    public HorizontalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /** Space between neighbouring items. */
    public void setItemSpacing(int spacing) {
        // Reuses the base's horizontal spacing, which SpacingDecoration adds to the right of every
        // item, the last one included.
        setHorizontalSpacing(spacing);
    }

    /** Height given to each item of the row. */
    public void setRowHeight(int height) {
        // Stored in the base's rowHeight. applyItemSize applies it as each item is attached, and
        // requestLayout re-lays the row.
        rowHeight = height;
        requestLayout();
    }
}
