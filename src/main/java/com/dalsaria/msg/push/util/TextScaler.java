package com.dalsaria.msg.push.util;

import android.util.TypedValue;
import android.widget.TextView;

/**
 * Sets a design-size text size, scaled to the screen, in pixels.
 */
public class TextScaler {

    public static void scaleTextSize(TextView view, int size) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenMetrics.scaleByMinSide(size));
    }
}
