/*
 * A RelativeLayout whose setScaled methods pass design sizes to ScaledParams, which converts them
 * to screen pixels and applies them to this view's own layout params. Heights scale by screen
 * height, while widths and both margins scale by screen width.
 */
package com.dalsaria.gonzalez.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dalsaria.gonzalez.ScaledParams;

/**
 * 按设计尺寸缩放的RelativeLayout
 */
public class GonRelativeLayout extends RelativeLayout {

    public GonRelativeLayout(Context context) {
        super(context);
    }

    public GonRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaledWidth(int width) {
        ScaledParams.setWidth(this, width);
    }

    public void setScaledHeight(int height) {
        ScaledParams.setHeight(this, height);
    }

    public void setScaledSize(int width, int height) {
        ScaledParams.setSize(this, width, height);
    }

    /**
     * Has no effect while this view's params lack margin support.
     */
    public void setScaledMarginLeft(int marginLeft) {
        ScaledParams.setMarginLeft(this, marginLeft);
    }

    public void setScaledMarginRight(int marginRight) {
        ScaledParams.setMarginRight(this, marginRight);
    }
}
