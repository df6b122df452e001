/*
 * Pager that never handles key events: each key method returns false, so keys fall through to the
 * hosting activity. Its children get focus before the pager does. After an adapter is set through
 * setPagerAdapter, touch events skip the pager's own handling and go to the current page's view,
 * so the pager itself does not react to touch swipes.
 */
package com.dalsaria.flames.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.dalsaria.flames.ui.base.adapter.PageAdapter;
import com.dalsaria.gonzalez.view.GonViewPager;

public class FlaViewPager extends GonViewPager {
    private PageAdapter adapter;

    public FlaViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        super.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    /**
     * Use this method instead of setAdapter, because only it stores the adapter that touch routing
     * depends on.
     */
    public void setPagerAdapter(PageAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter;
    }


    /**
     * Touch events go straight to the view of the current page.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (adapter != null) {
            // The adapter's item is cast to View, so every item it holds for a page must be a
            // View.
            View view = (View) adapter.getItemView(super.getCurrentItem());
            return view.dispatchTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }
}
