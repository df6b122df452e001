/*
 * Static pass-through to ScreenAdapter's padding, layout and text-size setters, which convert the
 * given values at once, so ScreenAdapter.initScreen must have run first.
 */
package com.tv.wellavex.utils.layout;

import android.view.View;
import android.widget.TextView;

public class ScaleFacade {

    public static void setScaledPadding(View v, int start, int top, int end, int bottom) {
        ScreenAdapter.setScaledPadding(v, start, top, end, bottom);
    }

    public static void setScaledLayout(View v, int width, int height, int lm, int tm, int rm, int bm) {
        ScreenAdapter.setScaledLayout(v, width, height, lm, tm, rm, bm);
    }

    public static void setScaledTextSize(TextView tv, int textSize) {
        ScreenAdapter.setScaledTextSize(tv, textSize);
    }
}
