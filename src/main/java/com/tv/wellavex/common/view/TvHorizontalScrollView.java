/*
 * A horizontal scroller whose single direct child is an inner RelativeLayout, and callers place
 * children in it at absolute positions through addChildDelayed. When focus moves to a child, the
 * scroll amount is worked out to keep that child edgeOffset away from either visible edge, except
 * at the very start or end of the content. Deferred adds go through AddChildRunnable, which uses
 * addedCount, expectedCount and delay to post a single layout request after the last expected
 * child.
 */
package com.tv.wellavex.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import com.tv.wellavex.utils.layout.RelativeParamsFactory;
import com.tv.wellavex.utils.layout.SizeConverter;

public class TvHorizontalScrollView extends HorizontalScrollView {
    final String TAG = "TvHorizontalScrollView";

    /**
     * Created in the constructor, and all content lives in it, since a HorizontalScrollView takes
     * only one child.
     */
    ContentLayout contentLayout;
    boolean initialized = false;
    public int expectedCount = 0;
    private boolean deferAdd = false;
    int delay = 0;
    /**
     * Incremented by AddChildRunnable and compared with expectedCount.
     */
    int addedCount = 0;

    public View getCurrentChild() {
        return currentChild;
    }

    public void setCurrentChild(View currentChild) {
        this.currentChild = currentChild;
    }

    private View currentChild;

    public TvHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        contentLayout = new ContentLayout(getContext());
        // super.addView puts the content layout in as the one direct child.
        super.addView(contentLayout, RelativeParamsFactory.createLayoutParams(0, 0, -2, -2, false));
    }

    public TvHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void addChildDelayed(final View child, final int x, final int y, final int w, final int h) {
        // Any exception thrown during the add is caught and ignored.
        try {
            if (deferAdd) {
                new Handler().post(new AddChildRunnable(this, child, x, y, w, h));
            } else {
                // A view can have only one parent, so the child is removed from its old one first.
                if (child.getParent() != null) {
                    ((ViewGroup) child.getParent()).removeView(child);
                }
                contentLayout.addView(child, RelativeParamsFactory.createLayoutParams(x, y, w, h, false));
            }
        } catch (Exception ex) {
        }
    }

    int edgeOffset = SizeConverter.toWidthPx(300);

    /**
     * 滚动时在左右两侧各保留 edgeOffset 的边距
     */
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        int screenWidth;
        int scrollXDelta = 0;

        if (getChildCount() == 0) {
            screenWidth = 0;
        } else {
            screenWidth = TvHorizontalScrollView.this.getWidth();
            int screenLeft = getScrollX();
            int screenRight = screenLeft + screenWidth;

            // The margin is applied on a side only when the rect is not already at that end of the
            // content, so the first and last children can sit flush against the edge.
            if (rect.left > 0) {
                screenLeft += edgeOffset;
            }
            if (rect.right < getChildAt(0).getWidth()) {
                screenRight -= edgeOffset;
            }

            // Example of scrolling right: width 1000, scrollX 0, edgeOffset 300, content 3000 wide
            // and a rect from 800 to 1000 give a window of 300 to 700, so the delta is 1000 - 700
            // = 300, capped at 3000 - 700.
            if (rect.right > screenRight && rect.left > screenLeft) {
                if (rect.width() > screenWidth) {
                    scrollXDelta += rect.left - screenLeft;
                } else {
                    scrollXDelta += rect.right - screenRight;
                }
                // The cap stops the scroll from going past the content's right end.
                scrollXDelta = Math.min(scrollXDelta, getChildAt(0).getRight() - screenRight);
            } else if (rect.left < screenLeft && rect.right < screenRight) {
                // Example of scrolling left: scrollX 1000 and a rect from 1100 to 1300 give a
                // window of 1300 to 1700, so the delta is -(1300 - 1100) = -200.
                scrollXDelta -= rect.width() > screenWidth ? (screenRight - rect.right) : (screenLeft - rect.left);
                // This keeps the scroll from going left of position 0.
                scrollXDelta = Math.max(scrollXDelta, -getScrollX());
            }
        }
        return scrollXDelta;
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        try {
            // Any exception thrown while measuring the child is caught and ignored.
            super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
        } catch (Exception ex) {

        }
    }

    public class ContentLayout extends RelativeLayout {

        public ContentLayout(Context context) {
            super(context);
        }

        /**
         * 将view加入到contentLayout
         */
        protected boolean addViewInLayoutCompat(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
            // Wraps ViewGroup's protected addViewInLayout so that AddChildRunnable, which sits
            // outside the android.view package, can call it.
            return super.addViewInLayout(child, index, params, preventRequestLayout);
        }

    }
}
