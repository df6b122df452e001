package com.dalsaria.msg.push.util;

import android.widget.RelativeLayout;

/**
 * Builds RelativeLayout params from design-size position and size.
 */
public class LayoutParamsFactory {

    /**
     * With scale set, the position and any real size (not MATCH_PARENT or WRAP_CONTENT) are scaled
     * to the screen.
     */
    public RelativeLayout.LayoutParams createLayoutParams(int left, int top, int width, int height, boolean scale) {
        if (scale) {
            left = ScreenMetrics.scaleWidth(left);
            top = ScreenMetrics.scaleHeight(top);
            if (width > 0) width = ScreenMetrics.scaleWidth(width);
            if (height > 0) height = ScreenMetrics.scaleHeight(height);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.leftMargin = left;
        params.topMargin = top;
        return params;
    }
}
