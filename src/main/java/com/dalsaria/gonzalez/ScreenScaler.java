/*
 * A lazily created singleton that reads the system display size once, on first use, and converts
 * design pixels from a 1920x1080 landscape layout. The stored size is never re-read, so later
 * display changes do not alter the results.
 */
package com.dalsaria.gonzalez;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 按1920x1080设计尺寸缩放到当前屏幕
 */
public class ScreenScaler {

    private static final int DESIGN_WIDTH = 1920;
    private static final int DESIGN_HEIGHT = 1080;

    private static ScreenScaler instance;

    private final int screenWidth;
    private final int screenHeight;

    private ScreenScaler() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        // 横屏设计：较长的一边为宽
        screenWidth = Math.max(dm.widthPixels, dm.heightPixels);
        screenHeight = Math.min(dm.widthPixels, dm.heightPixels);
    }

    public static synchronized ScreenScaler getInstance() {
        if (instance == null) {
            instance = new ScreenScaler();
        }
        return instance;
    }

    /**
     * 按宽度缩放
     */
    public int scaleWidth(int value) {
        // Multiplying by 1.0f first keeps the arithmetic in float. For example, 100 on a 1280-wide
        // screen gives round(66.67) = 67.
        return Math.round(1.0f * value * screenWidth / DESIGN_WIDTH);
    }

    /**
     * 按高度缩放
     */
    public int scaleHeight(int value) {
        return Math.round(1.0f * value * screenHeight / DESIGN_HEIGHT);
    }

    /**
     * 按较短的一边缩放（宽高等比的尺寸）
     */
    public int scale(int value) {
        return Math.round(1.0f * value * Math.min(screenWidth, screenHeight) / Math.min(DESIGN_WIDTH, DESIGN_HEIGHT));
    }
}
