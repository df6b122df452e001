package com.dalsaria.msg.push.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Scales sizes designed for a 1920x1080 screen to the real one. loadMetrics must run first.
 */
public class ScreenMetrics {
    private static final float DESIGN_WIDTH = 1920f;
    private static final float DESIGN_HEIGHT = 1080f;

    private static int screenWidth = 1920;
    private static int screenHeight = 1080;

    public static void loadMetrics(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = Math.max(metrics.widthPixels, metrics.heightPixels);
        screenHeight = Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    public static int scaleWidth(int width) {
        return (int) (width * screenWidth / DESIGN_WIDTH);
    }

    public static int scaleHeight(int height) {
        return (int) (height * screenHeight / DESIGN_HEIGHT);
    }

    /**
     * Scales by the smaller of the two ratios, so text keeps its proportions on any screen.
     */
    public static float scaleByMinSide(int size) {
        return size * Math.min(screenWidth / DESIGN_WIDTH, screenHeight / DESIGN_HEIGHT);
    }
}
