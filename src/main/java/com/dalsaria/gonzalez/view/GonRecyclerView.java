/*
 * A RecyclerView that accepts its height and left margin in design pixels, with ScaledParams doing
 * the conversion and applying the result. The constructors add nothing.
 */
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.ScaledParams;

/**
 * 按设计尺寸缩放的RecyclerView
 */
public class GonRecyclerView extends RecyclerView {

    public GonRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaledHeight(int height) {
        ScaledParams.setHeight(this, height);
    }

    public void setScaledMarginLeft(int marginLeft) {
        // Scaled by screen width, and ignored unless the params support margins.
        ScaledParams.setMarginLeft(this, marginLeft);
    }
}
