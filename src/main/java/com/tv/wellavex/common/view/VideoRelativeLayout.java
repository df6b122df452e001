/*
 * A RelativeLayout that implements ViewAttacher by making ViewGroup's protected attachViewToParent
 * and detachViewFromParent public. Each method only calls the superclass, so a caller holding the
 * ViewAttacher can move children in and out through these lower-level ViewGroup calls.
 */
package com.tv.wellavex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalsaria.hqplayer.view2.ViewAttacher;

public class VideoRelativeLayout extends RelativeLayout implements ViewAttacher {
    public VideoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        super.attachViewToParent(child, index, params);
    }

    @Override
    public void detachViewFromParent(int index) {
        super.detachViewFromParent(index);
    }
}
