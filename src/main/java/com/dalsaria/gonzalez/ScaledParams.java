/*
 * Writes design sizes, scaled through the ScreenScaler singleton, into a view's layout params,
 * then reapplies them with setLayoutParams so the view lays out again. Widths scale by the
 * screen's long side and heights by its short side, while negative size values pass through
 * unchanged. Margin setters act only when the params support margins.
 */
package com.dalsaria.gonzalez;

import android.view.View;
import android.view.ViewGroup;

/**
 * Gon控件共用：把设计尺寸缩放后写入View的LayoutParams
 */
public final class ScaledParams {

    private ScaledParams() {
    }

    /**
     * MATCH_PARENT(-1)、WRAP_CONTENT(-2)不缩放
     */
    private static int width(int value) {
        // On a 1280x720 screen, 300 becomes 300*1280/1920 = 200, while -1 stays -1.
        return value < 0 ? value : ScreenScaler.getInstance().scaleWidth(value);
    }

    private static int height(int value) {
        return value < 0 ? value : ScreenScaler.getInstance().scaleHeight(value);
    }

    private static ViewGroup.LayoutParams params(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            // A view that is not yet attached may have no params. A wrap-content
            // MarginLayoutParams is used instead, so sizes and margins can still be set.
            lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return lp;
    }

    public static void setWidth(View view, int value) {
        ViewGroup.LayoutParams lp = params(view);
        lp.width = width(value);
        view.setLayoutParams(lp);
    }

    public static void setHeight(View view, int value) {
        ViewGroup.LayoutParams lp = params(view);
        lp.height = height(value);
        view.setLayoutParams(lp);
    }

    public static void setSize(View view, int widthValue, int heightValue) {
        ViewGroup.LayoutParams lp = params(view);
        lp.width = width(widthValue);
        lp.height = height(heightValue);
        view.setLayoutParams(lp);
    }

    public static void setMarginLeft(View view, int value) {
        ViewGroup.LayoutParams lp = params(view);
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).leftMargin = ScreenScaler.getInstance().scaleWidth(value);
            view.setLayoutParams(lp);
        }
    }

    public static void setMarginRight(View view, int value) {
        ViewGroup.LayoutParams lp = params(view);
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).rightMargin = ScreenScaler.getInstance().scaleWidth(value);
            view.setLayoutParams(lp);
        }
    }
}
