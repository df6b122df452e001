/*
 * Places every item from one number, scrollOffset, and one item size measured once from item 0, so
 * all items are treated as that size. onLayoutChildren and each scroll call fill, which takes down
 * all children and lays out again only the window around the centre item, passing each item its
 * distance from the centre to the transformer. The offset is clamped to 0 up to (count - 1) times
 * the size. Selection goes through notifySelected, which drops repeats.
 */
package com.tv.wellavex.ui.smallvideo.carousel;

import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lays the items out in a row with the selected one in the centre and visibleItemCount items on
 * each side. When a scroll settles, the item in the centre is reported as selected.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public static final int HORIZONTAL = 0;

    private final int orientation;
    private final boolean circleLayout;
    private CarouselTransformer transformer;
    private int visibleItemCount = 1;
    private OnItemSelectedListener onItemSelectedListener;

    /** Scroll distance from item 0 in the centre, in pixels. */
    private int scrollOffset;
    private int itemWidth;
    private int itemHeight;
    /**
     * NO_POSITION until the first report, so the first layout always reports the centre item.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        this.orientation = orientation;
        this.circleLayout = circleLayout;
    }

    public void setTransformer(CarouselTransformer transformer) {
        this.transformer = transformer;
    }

    public void setVisibleItemCount(int visibleItemCount) {
        this.visibleItemCount = visibleItemCount;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation != HORIZONTAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        // The size is measured only once, as the decorated size of item 0, and later layouts reuse
        // it.
        if (itemWidth == 0) {
            View first = recycler.getViewForPosition(0);
            addView(first);
            measureChildWithMargins(first, 0, 0);
            itemWidth = getDecoratedMeasuredWidth(first);
            itemHeight = getDecoratedMeasuredHeight(first);
            removeAndRecycleView(first, recycler);
        }
        // Clamping here keeps the offset valid when the item count shrinks: with 3 items of 200 px
        // it is held to 0..400.
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxOffset(state.getItemCount())));
        fill(recycler, state.getItemCount());
        // Only the first layout reports; later changes come from scrollToPosition or from
        // scrolling coming to rest.
        if (selectedPosition == RecyclerView.NO_POSITION) {
            notifySelected(centerPosition());
        }
    }

    private int maxOffset(int itemCount) {
        return Math.max(0, (itemCount - 1) * itemSize());
    }

    private int itemSize() {
        return orientation == HORIZONTAL ? itemWidth : itemHeight;
    }

    private int centerPosition() {
        // Rounds to the nearest item: with size 200, offset 290 gives 1.45, so 1, and offset 300
        // gives 1.5, so 2. The zero check avoids dividing by zero before the size is measured.
        return itemSize() == 0 ? 0 : Math.round(scrollOffset / (float) itemSize());
    }

    private void fill(RecyclerView.Recycler recycler, int itemCount) {
        // Every call scraps all attached views and binds the window again; the scrap left unused
        // is recycled at the end.
        detachAndScrapAttachedViews(recycler);
        if (itemWidth == 0) {
            return;
        }
        int center = centerPosition();
        // The window is visibleItemCount items on each side of the centre, cut at the list ends:
        // centre 0 with count 1 gives items 0..1.
        int first = Math.max(0, center - visibleItemCount);
        int last = Math.min(itemCount - 1, center + visibleItemCount);
        int length = orientation == HORIZONTAL ? getWidth() : getHeight();
        int size = orientation == HORIZONTAL ? itemWidth : itemHeight;
        for (int i = first; i <= last; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            // Item i starts at the centred slot plus i sizes, less the scroll: width 1000, size
            // 200, i 2 and offset 400 give 400 + 400 - 400 = 400, the centred slot.
            int start = (length - size) / 2 + i * size - scrollOffset;
            if (orientation == HORIZONTAL) {
                int top = (getHeight() - itemHeight) / 2;
                layoutDecorated(child, start, top, start + itemWidth, top + itemHeight);
            } else {
                int left = (getWidth() - itemWidth) / 2;
                layoutDecorated(child, left, start, left + itemWidth, start + itemHeight);
            }
            if (transformer != null) {
                // Distance from the centre in items: 0 for the centred item, -1 for the one before
                // it, fractions while scrolling.
                transformer.transform(child, (i * size - scrollOffset) / (float) size);
            }
        }
        // Copied to an array because recycling a scrapped view removes it from the scrap list that
        // is being walked.
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            recycler.recycleView(holder.itemView);
        }
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The target is clamped, so the return value is the distance actually moved: offset 350,
        // max 400 and delta 100 move 50.
        int target = Math.max(0, Math.min(scrollOffset + delta, maxOffset(state.getItemCount())));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        fill(recycler, state.getItemCount());
        return consumed;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    @Override
    public void scrollToPosition(int position) {
        // Not clamped here; the requested layout clamps it. Before the size is measured itemSize
        // is 0, so the offset becomes 0 for any position.
        scrollOffset = position * itemSize();
        requestLayout();
        notifySelected(position);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDxToMakeVisible(View view, int snapPreference) {
                // The negated distance makes the scroller bring the item to the centre, not just
                // onto the screen; snapPreference is not used.
                return orientation == HORIZONTAL ? -distanceToCenter(getPosition(view)) : 0;
            }

            @Override
            public int calculateDyToMakeVisible(View view, int snapPreference) {
                return orientation == HORIZONTAL ? 0 : -distanceToCenter(getPosition(view));
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    private int distanceToCenter(int position) {
        // Pixels from the centre to the item: positive when it lies after the current centre.
        return position * itemSize() - scrollOffset;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Only the sign is used, to steer the scroller towards the target before that item is laid
        // out.
        float direction = Math.signum(distanceToCenter(targetPosition));
        return orientation == HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // After a drag or fling the selection is reported only once scrolling stops, as the item
        // nearest the centre.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            notifySelected(centerPosition());
        }
    }

    private void notifySelected(int position) {
        // Repeats are dropped, so the listener hears each change once.
        if (position == selectedPosition) {
            return;
        }
        selectedPosition = position;
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(position);
        }
    }
}
