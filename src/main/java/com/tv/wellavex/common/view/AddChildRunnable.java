/*
 * Performs one deferred add of a child into a TvHorizontalScrollView's content layout, posted by
 * addChildDelayed. It detaches the child from any old parent, adds it without requesting layout,
 * and counts the add on the scroll view. When that count reaches expectedCount, it posts a
 * RequestLayoutTask after the scroll view's delay.
 */
package com.tv.wellavex.common.view;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.utils.layout.RelativeParamsFactory;

class AddChildRunnable implements Runnable {
    final TvHorizontalScrollView scrollView;
    final View child;
    final int x, y, width, height;

    AddChildRunnable(TvHorizontalScrollView scrollView, View child, int x, int y, int width, int height) {
        this.scrollView = scrollView;
        this.child = child;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        if (child.getParent() != null) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        // Passing true skips the layout request each single add would cause, and index -1 appends
        // the child.
        scrollView.contentLayout.addViewInLayoutCompat(child, -1, RelativeParamsFactory.createLayoutParams(x, y, width, height, false), true);
        ++scrollView.addedCount;
        // The check is for equality, so it fires only on the add that makes the count exactly
        // expectedCount.
        if (scrollView.addedCount == scrollView.expectedCount) {
            new Handler().postDelayed(new RequestLayoutTask(this), scrollView.delay);
        }
    }
}
