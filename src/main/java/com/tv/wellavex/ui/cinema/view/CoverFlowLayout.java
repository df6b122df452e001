package com.tv.wellavex.ui.cinema.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * Holds the cover-flow pager; the pages next to the current one are drawn outside its bounds.
 */
public class CoverFlowLayout extends FrameLayout {

    private final CoverFlowViewPager viewPager;

    public CoverFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        viewPager = new CoverFlowViewPager(context, null);
        viewPager.setClipChildren(false);
        addView(viewPager, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }
}
