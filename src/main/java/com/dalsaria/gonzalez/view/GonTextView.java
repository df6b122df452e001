/*
 * A TextView whose setScaledTextSize converts a design font size by the screen's short side and
 * sets it in raw pixels, which bypasses the user font scale. For example, 36 on a 1280x720 screen
 * becomes 36*720/1080 = 24 px.
 */
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.dalsaria.gonzalez.ScreenScaler;

/**
 * 按设计尺寸缩放的TextView
 */
public class GonTextView extends TextView {

    public GonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设计尺寸（1080高）下的字号，按屏幕缩放后以像素设置
     */
    public void setScaledTextSize(int size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenScaler.getInstance().scale(size));
    }
}
