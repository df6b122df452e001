package com.dalsaria.flames.ui.install;

import android.content.Context;
import android.util.DisplayMetrics;

import com.dalsaria.flames.provider.bll.application.AppEnvironment;

/**
 * Scales sizes designed for a 1920x1080 screen to the real one. init reads the screen size.
 */
public class ScreenAdapter {
    private static final float DESIGN_WIDTH = 1920f;
    private static final float DESIGN_HEIGHT = 1080f;

    private static float scaleX = 1f;
    private static float scaleY = 1f;

    public static void init() {
        Context context = AppEnvironment.getInstance().getContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = Math.max(metrics.widthPixels, metrics.heightPixels);
        int height = Math.min(metrics.widthPixels, metrics.heightPixels);
        scaleX = width / DESIGN_WIDTH;
        scaleY = height / DESIGN_HEIGHT;
    }

    public static int scaleWidth(int width) {
        return Math.round(width * scaleX);
    }

    public static int scaleHeight(int height) {
        return Math.round(height * scaleY);
    }

    /**
     * For sizes that must keep their proportions, such as text: the smaller of the two ratios.
     */
    public static float scaleFloat(int size) {
        return size * Math.min(scaleX, scaleY);
    }
}
