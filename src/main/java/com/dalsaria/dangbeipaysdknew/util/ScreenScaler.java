/*
 * Scales design-size pixel values to the current screen using the dimensions that init captures.
 * init must run first: until then the stored sizes are 0 and every scale call returns 0.
 */
package com.dalsaria.dangbeipaysdknew.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 自适应分辨率，按设计尺寸缩放
 *
 */

public class ScreenScaler {

    private static int screenWidth;

    private static int screenHeight;


    public static void init(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        if (screenHeight == 672) {
            screenHeight = 720;
        } else if (screenHeight == 1008) {
            screenHeight = 1080;
        }
    }


    public static int scaleWidth(int value) {
        int screenWidth = ScreenScaler.screenWidth;
        int screenHeight = ScreenScaler.screenHeight;
        int designWidth = DesignSize.designWidth;
        int sw = screenWidth * value / designWidth;

        // Multiplies before dividing to keep integer precision. With screenWidth 1920 and
        // designWidth 1280, a value of 100 gives 192000 / 1280 = 150. Very large values can
        // overflow int.
        return screenWidth * value / designWidth;
    }

    public static int scaleHeight(int value) {
        return screenHeight * value / DesignSize.designHeight;
    }

    public static int scaleMin(int value) {
        // Compares the shorter sides of screen and design, so the result does not depend on
        // orientation.
        return Math.min(screenWidth, screenHeight) * value / Math.min(DesignSize.designWidth, DesignSize.designHeight);
    }


}
