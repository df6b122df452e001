/*
 * A plain View subclass whose only constructor forwards XML attributes to the superclass.
 */
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 按设计尺寸缩放的View
 */
public class GonView extends View {

    public GonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
