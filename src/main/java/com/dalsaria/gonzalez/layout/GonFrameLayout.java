/*
 * A plain FrameLayout subclass whose constructors pass straight to the framework and add no
 * scaling of their own.
 */
package com.dalsaria.gonzalez.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 按设计尺寸缩放的FrameLayout
 */
public class GonFrameLayout extends FrameLayout {

    public GonFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GonFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
