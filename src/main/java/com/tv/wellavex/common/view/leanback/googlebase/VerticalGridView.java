/*
 * Starts BaseGridView with a vertical LinearLayoutManager and swaps in a GridLayoutManager once
 * columns are requested. Every setup alias funnels into setupGrid. Selection, focus and key
 * handling stay in the base, which finds the selected child through whichever layout manager is
 * current.
 */
package com.tv.wellavex.common.view.leanback.googlebase;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

/**
 * A vertically scrolling focus grid: one column (a list) until a column count is set.
 */
public abstract class VerticalGridView extends BaseGridView {

    public VerticalGridView(Context context) {
        this(context, null);
    }

    public VerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * If a GridLayoutManager is already in place, only its span count changes. Otherwise a new
     * vertical GridLayoutManager replaces the list manager; for example, setNumColumns(4) on a
     * fresh grid gives four columns.
     */
    public void setNumColumns(int numColumns) {
        LayoutManager lm = getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            ((GridLayoutManager) lm).setSpanCount(numColumns);
        } else {
            setupGrid(getContext(), numColumns);
        }
    }

    /** Space between neighbouring rows. */
    public void setItemSpacing(int spacing) {
        // Maps to the base's vertical spacing, which is added below every item.
        setVerticalSpacing(spacing);
    }

    /** Lays the items out in the given number of columns. */
    public void setupGrid(Context context, int numColumns) {
        // Replaces the current layout manager outright, so a second call builds a fresh manager
        // rather than adjusting the span.
        setLayoutManager(new GridLayoutManager(context, numColumns, GridLayoutManager.VERTICAL, false));
    }

    public void setupGridLayout(Context context, int numColumns) {
        setupGrid(context, numColumns);
    }

    public void setupLayout(Context context, int numColumns) {
        setupGrid(context, numColumns);
    }

    public void setupGridLayoutManager(Context context, int numColumns) {
        setupGrid(context, numColumns);
    }

    public void initLayoutManager(Context context, int numColumns) {
        setupGrid(context, numColumns);
    }

    public void initLayout(Context context, int numColumns) {
        setupGrid(context, numColumns);
    }

    public void init(Context context, int numColumns) {
        setupGrid(context, numColumns);
    }

    public int getFirstVisiblePosition() {
        LayoutManager lm = getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so this works in both list and grid mode;
        // any other manager yields NO_POSITION.
        return lm instanceof LinearLayoutManager ? ((LinearLayoutManager) lm).findFirstVisibleItemPosition() : NO_POSITION;
    }

    /** How far the content is scrolled from its top, in pixels. */
    public int getScrollOffset() {
        // RecyclerView delegates this value to the current layout manager.
        return computeVerticalScrollOffset();
    }
}
