package com.tv.wellavex.ui.cinema.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CoverFlowViewPager extends ViewPager {

    public CoverFlowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Required for getChildDrawingOrder below to be consulted.
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int currentItem = getCurrentItem();

        // Pages from currentItem onward are drawn in reverse, so the current one is drawn last.
        // Example: 5 pages, currentItem 2 gives draw order 0,1,4,3,2. super maps a page position
        // to its child, as children follow the order pages were created in.
        return i < currentItem ? super.getChildDrawingOrder(childCount, i)
                : super.getChildDrawingOrder(childCount, childCount - 1 - i + currentItem);
    }
}
