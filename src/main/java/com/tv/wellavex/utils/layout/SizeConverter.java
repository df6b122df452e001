package com.tv.wellavex.utils.layout;

/**
 * Delegates to ScreenAdapter: widths scale against 1920, heights against 1080.
 */
public class SizeConverter {

    public static int toWidthPx(int widthDp) {
        return ScreenAdapter.toPxWidth(widthDp);
    }

    public static int toHeightPx(int heightDp) {
        return ScreenAdapter.toPxHeight(heightDp);
    }

    /**
     * Scales by the screen height; used where width and height must stay equal.
     */
    public static int toHeightPxAlias(int widthDp) {
        return ScreenAdapter.toPxHeight(widthDp);
    }

}
