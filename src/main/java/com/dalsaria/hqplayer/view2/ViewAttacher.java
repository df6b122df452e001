/*
 * Contract for putting a child view into a parent at a given index with layout params, and for
 * taking it back out by that index.
 */
package com.dalsaria.hqplayer.view2;

import android.view.View;
import android.view.ViewGroup;

public interface ViewAttacher {
    void attachViewToParent(View child, int index,
        ViewGroup.LayoutParams params);

    void detachViewFromParent(int index);
}
