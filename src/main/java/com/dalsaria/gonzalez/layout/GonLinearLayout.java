/*
 * A LinearLayout subclass whose single XML constructor only calls the superclass.
 */
package com.dalsaria.gonzalez.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 按设计尺寸缩放的LinearLayout
 */
public class GonLinearLayout extends LinearLayout {

    public GonLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
