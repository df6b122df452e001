/*
 * An ImageView subclass whose two constructors, one for code and one for XML inflation, only
 * forward to the superclass.
 */
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按设计尺寸缩放的ImageView
 */
public class GonImageView extends ImageView {

    public GonImageView(Context context) {
        super(context);
    }

    public GonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
