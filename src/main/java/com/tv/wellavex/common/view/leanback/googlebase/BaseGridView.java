package com.tv.wellavex.common.view.leanback.googlebase;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView driven by focus, for remote-control keys: the focused child is the selected
 * position, selection changes are reported to the listeners, focus entering the grid goes to the
 * selected child, and key events are offered to the key listeners before the grid moves focus.
 */
public abstract class BaseGridView extends RecyclerView {

    /** Sees each key event first; true consumes it. */
    public interface ChildFocusListener {
        boolean onInterceptKeyEvent(KeyEvent event);
    }

    /** Sees each key event first; true consumes it. */
    public interface OnKeyInterceptListener {
        boolean onInterceptKeyEvent(KeyEvent event);
    }

    /** Sees each key event after the intercept listeners; true consumes it. */
    public interface OnChildViewHolderSelectedListener {
        boolean handleKeyEvent(KeyEvent event);
    }

    private int selectedPosition = 0;
    private int notifiedPosition = NO_POSITION;
    private int keyInterval = 0;
    private long lastKeyTime = 0L;
    private int lastKeyCode;
    private int scrollDuration = 0;
    private int scrollOffset = 0;
    int horizontalSpacing = 0;
    int verticalSpacing = 0;
    int columnWidth = 0;
    int rowHeight = 0;

    private OnKeyInterceptListener onKeyInterceptListener;
    private ChildFocusListener childFocusListener;
    private OnChildViewHolderSelectedListener keyEventHandler;
    private GridViewBase.OnKeyDispatchListener onKeyDispatchListener;
    private final List<ChildSelectionListener> selectionListeners = new ArrayList<>();
    private ChildSelectedListener childSelectedListener;
    private boolean retainFocus;

    public BaseGridView(Context context) {
        this(context, null);
    }

    public BaseGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusable(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        // the grid keeps the focus itself (see keepFocus), not RecyclerView's guess after a layout
        setPreserveFocusAfterLayout(false);
        addItemDecoration(new SpacingDecoration());
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                applyItemSize(view);
                if (isFocused()) {
                    focusSelectedChild();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    /**
     * Gives a newly attached item the fixed column width / row height, when one is set; an item with its own
     * narrower width keeps it inside its column, as in leanback.
     */
    void applyItemSize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return;
        }
        if (columnWidth > 0 && (lp.width < 0 || lp.width > columnWidth)) {
            lp.width = columnWidth;
        }
        if (rowHeight > 0) {
            lp.height = rowHeight;
        }
    }

    /** Spacing after each item: horizontal to its right, vertical below it. */
    private class SpacingDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, horizontalSpacing, verticalSpacing);
        }
    }

    // ---------------------------------------------------------------- keys

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (keyInterval > 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
            long now = System.currentTimeMillis();
            if (event.getKeyCode() == lastKeyCode && now - lastKeyTime < keyInterval) {
                return true;
            }
            lastKeyCode = event.getKeyCode();
            lastKeyTime = now;
        }
        if (onKeyInterceptListener != null && onKeyInterceptListener.onInterceptKeyEvent(event)) {
            return true;
        }
        if (childFocusListener != null && childFocusListener.onInterceptKeyEvent(event)) {
            return true;
        }
        if (keyEventHandler != null && keyEventHandler.handleKeyEvent(event)) {
            return true;
        }
        if (onKeyDispatchListener != null && onKeyDispatchListener.onDispatchKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** Same-key repeats closer together than this many ms are dropped; 0 drops none. */
    public void setKeyInterval(int keyInterval) {
        this.keyInterval = keyInterval;
    }

    public void setScrollDelay(int delay) {
        setKeyInterval(delay);
    }

    public void setScrollInterval(int interval) {
        setKeyInterval(interval);
    }

    public void setOnKeyInterceptListener(OnKeyInterceptListener listener) {
        this.onKeyInterceptListener = listener;
    }

    public void setChildFocusListener(ChildFocusListener listener) {
        this.childFocusListener = listener;
    }

    public void setOnChildFocusListener(ChildFocusListener listener) {
        this.childFocusListener = listener;
    }

    public void setOnChildViewHolderSelectedListener(OnChildViewHolderSelectedListener handler) {
        this.keyEventHandler = handler;
    }

    public void setOnKeyDispatchListener(GridViewBase.OnKeyDispatchListener listener) {
        this.onKeyDispatchListener = listener;
    }

    // ---------------------------------------------------------------- selection

    public void setChildSelectionListener(ChildSelectionListener listener) {
        selectionListeners.clear();
        if (listener != null) {
            selectionListeners.add(listener);
        }
    }

    public void setSelectionListener(ChildSelectionListener listener) {
        setChildSelectionListener(listener);
    }

    public void setOnChildSelectedListener(ChildSelectionListener listener) {
        setChildSelectionListener(listener);
    }

    public void setOnChildViewHolderSelectedListener(final com.tv.wellavex.common.view.leanback.googlebase.OnChildViewHolderSelectedListener listener) {
        setChildSelectionListener(listener == null ? null : listener::onChildViewHolderSelected);
    }

    public void setChildSelectedListener(ChildSelectedListener listener) {
        this.childSelectedListener = listener;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        int position = getChildAdapterPosition(child);
        if (position != NO_POSITION) {
            selectedPosition = position;
            if (position != notifiedPosition) {
                notifiedPosition = position;
                notifySelected(child, position);
            }
        }
    }

    private void notifySelected(View child, int position) {
        ViewHolder holder = getChildViewHolder(child);
        for (ChildSelectionListener listener : selectionListeners) {
            listener.onChildViewHolderSelected(this, holder, position, 0);
        }
        if (childSelectedListener != null) {
            childSelectedListener.onChildSelected(this, child, position, holder.getItemId());
        }
    }

    /** Focus coming in from outside goes to the selected child when it is laid out. */
    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        if (retainFocus) {
            return false;
        }
        LayoutManager lm = getLayoutManager();
        View selected = lm == null ? null : lm.findViewByPosition(selectedPosition);
        if (selected != null && selected.requestFocus(direction, previouslyFocusedRect)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    /**
     * As leanback's grid does: a child that leaves while it holds the focus (dropped by a layout before the
     * scroll that would show it, or rebound after a data change) leaves the focus on the grid rather than on
     * the window's first view, and the grid hands it to the selected child once that is laid out.
     */
    private void keepFocus(View child) {
        if (child != null && child.hasFocus()) {
            retainFocus = true;
            requestFocus();
            retainFocus = false;
            focusSelectedChild();
        }
    }

    @Override
    public void removeViewAt(int index) {
        keepFocus(getChildAt(index));
        super.removeViewAt(index);
    }

    @Override
    public void removeDetachedView(View child, boolean animate) {
        keepFocus(child);
        super.removeDetachedView(child, animate);
    }

    /** While the grid itself has the focus, gives it to the selected child when that is laid out. */
    private void focusSelectedChild() {
        post(() -> {
            LayoutManager lm = getLayoutManager();
            View view = lm == null ? null : lm.findViewByPosition(selectedPosition);
            if (isFocused() && view != null) {
                view.requestFocus();
            }
        });
    }

    /**
     * A layout while the grid itself holds the focus ends with RecyclerView giving it to the first
     * child: the selected child takes it, as focus entering the grid does. A selected child that
     * takes no focus (a strip of pictures) hands it to the first child that does, as leanback's grid.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int selected = isFocused() ? selectedPosition : NO_POSITION;
        super.onLayout(changed, l, t, r, b);
        View view = selected == NO_POSITION || getLayoutManager() == null ? null : getLayoutManager().findViewByPosition(selected);
        if (view != null && !view.requestFocus()) {
            for (int i = 0; i < getChildCount() && !getChildAt(i).requestFocus(); i++) {
            }
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getCurrentPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        setSelectedPosition(position, 0);
    }

    /**
     * Scrolls the position into view (scrollExtra pixels further) and, when the grid has focus,
     * moves focus to it once it is laid out.
     */
    public void setSelectedPosition(int position, int scrollExtra) {
        selectedPosition = position;
        LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager && (scrollOffset != 0 || scrollExtra != 0)) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, scrollOffset - scrollExtra);
        } else {
            scrollToPosition(position);
        }
        focusSelectedWhenLaidOut();
    }

    public void setSelectedPositionSmooth(int position) {
        selectedPosition = position;
        LayoutManager lm = getLayoutManager();
        if (lm == null) {
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int calculateTimeForScrolling(int dx) {
                int time = super.calculateTimeForScrolling(dx);
                return scrollDuration > 0 ? Math.min(time, scrollDuration) : time;
            }
        };
        scroller.setTargetPosition(position);
        lm.startSmoothScroll(scroller);
        focusSelectedWhenLaidOut();
    }

    public void selectPosition(int position) {
        setSelectedPosition(position);
    }

    public void selectPosition(int position, int scrollExtra) {
        setSelectedPosition(position, scrollExtra);
    }

    public void scrollToItem(int position) {
        setSelectedPosition(position);
    }

    public void scrollToRow(int position) {
        setSelectedPosition(position);
    }

    public void setFocusPosition(int position) {
        setSelectedPosition(position);
    }

    /** Selects the position and gives it focus even when the grid has none yet. */
    public void requestPositionFocus(final int position) {
        setSelectedPosition(position);
        post(() -> {
            LayoutManager lm = getLayoutManager();
            View view = lm == null ? null : lm.findViewByPosition(position);
            if (view != null) {
                view.requestFocus();
            }
        });
    }

    private void focusSelectedWhenLaidOut() {
        post(() -> {
            if (!hasFocus()) {
                return;
            }
            LayoutManager lm = getLayoutManager();
            View view = lm == null ? null : lm.findViewByPosition(selectedPosition);
            if (view != null) {
                view.requestFocus();
            }
        });
    }

    // ---------------------------------------------------------------- layout knobs

    public void setHorizontalSpacing(int spacing) {
        horizontalSpacing = spacing;
        invalidateItemDecorations();
    }

    public void setVerticalSpacing(int spacing) {
        verticalSpacing = spacing;
        invalidateItemDecorations();
    }

    public void setHorizontalMargin(int margin) {
        setHorizontalSpacing(margin);
    }

    public void setVerticalMargin(int margin) {
        setVerticalSpacing(margin);
    }

    public void setColumnWidth(int width) {
        columnWidth = width;
        requestLayout();
    }

    /** Distance kept between the top (start) of the grid and the selected item when scrolling. */
    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    public void setTopOffset(int offset) {
        setScrollOffset(offset);
    }

    /** Upper bound, in ms, of a smooth scroll to a selected position. */
    public void setScrollDuration(int duration) {
        scrollDuration = duration;
    }

    public void setFocusDuration(int duration) {
        setScrollDuration(duration);
    }

    public void setCacheCount(int count) {
        setItemViewCacheSize(count);
    }

    public void setAnimateChildLayout(boolean animate) {
        setItemAnimator(animate ? new android.support.v7.widget.DefaultItemAnimator() : null);
    }
}
