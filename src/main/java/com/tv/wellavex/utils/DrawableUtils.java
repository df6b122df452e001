/*
 * Builds GradientDrawable shapes in code instead of XML: solid and gradient rounded rectangles,
 * ovals, a dashed ring, a stroked rectangle and a small focus dot. The two-layer variants stack a
 * 4-unit black stroke with a 2-unit stroke in a chosen colour inside a LayerDrawable. Every length
 * goes through ScreenAdapter.toPxWidth or toPxHeight, so values are in design units scaled to the
 * screen. Each call returns a new drawable, so callers can change one without affecting others.
 */
package com.tv.wellavex.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

import com.tv.wellavex.R;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class DrawableUtils {
    /**
     * Computed once when the class loads, so ScreenAdapter must be able to scale before
     * DrawableUtils is first used; every createSolidRounded result shares this radius.
     */
    private static int cornerRadius = ScreenAdapter.toPxWidth(8);
    public static Drawable createSolidRounded(int color){
        return createSolidCorner(color,cornerRadius);
    }

    // 创建纯色圆角矩形
    public static Drawable createSolidCorner(int color, float cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);  // 填充色
        drawable.setCornerRadius(cornerRadius);  // 圆角半径
        return drawable;
    }

    // 创建渐变圆角矩形
    public static Drawable createGradientCorner(
            float cornerRadius,
            GradientDrawable.Orientation orientation,
            int... colors) {
        // Colours are spread evenly along the given orientation, for example TOP_BOTTOM runs from
        // colors[0] at the top to the last colour at the bottom.
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }

    // 黑色外层与指定颜色内层的双层描边
    public static Drawable createDoubleStroke(Context context,int strokeColor) {
        // Layers draw in index order over the same bounds, so the thinner coloured stroke is
        // painted on top of the wider black one and covers its outer part, leaving black showing
        // inside it.
        Drawable[] layers = new Drawable[2];

        // 黑色外层描边
        GradientDrawable blackOutline = new GradientDrawable();
        blackOutline.setStroke(ScreenAdapter.toPxWidth(4), Color.BLACK );
        layers[0] = blackOutline;

        // 内层描边
        GradientDrawable innerOutline = new GradientDrawable();
        innerOutline.setStroke(ScreenAdapter.toPxWidth(2),strokeColor);
        layers[1] = innerOutline;

        return new LayerDrawable(layers);
    }

    // 默认使用白色作为内层描边（圆形）
    public static Drawable createDefaultDoubleStroke(Context context) {
        // Despite the rectangle-style name of its sibling, this delegates to the oval variant with
        // a white inner stroke.
        return createOvalStrokeLayer(context,AppResUtils.getColorRes(R.color.white));
    }

    //圆形
    public static Drawable createOvalStrokeLayer(Context context ,int innerColor) {
        Drawable[] layers = new Drawable[2];

        // 黑色外层描边
        GradientDrawable blackOutline = new GradientDrawable();
        blackOutline.setStroke(ScreenAdapter.toPxWidth(4),Color.BLACK);
        blackOutline.setShape(GradientDrawable.OVAL); // 设置为圆形
        layers[0] = blackOutline;

        // 内层描边
        GradientDrawable innerOutline = new GradientDrawable();
        innerOutline.setStroke(ScreenAdapter.toPxWidth(2), innerColor);
        innerOutline.setShape(GradientDrawable.OVAL); // 设置为圆形
        layers[1] = innerOutline;

        return new LayerDrawable(layers);
    }

    public static Drawable createOvalSolid(Context context, int color) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL); // 椭圆形
        circle.setColor(color); // 填充色
        return circle;
    }

    public static Drawable createOvalGradient(GradientDrawable.Orientation orientation, int... colors) {
        GradientDrawable gradient = new GradientDrawable(orientation, colors);
        gradient.setShape(GradientDrawable.OVAL);
        return gradient;
    }

    // 白色内层描边（矩形）
    public static Drawable createDefaultRectStrokeLayer(Context context) {
        // Rectangular counterpart of createDefaultDoubleStroke, also with a white inner stroke.
        return createDoubleStroke(context, AppResUtils.getColorRes(R.color.white));
    }


    // 透明
    public static Drawable createTransparentStrokeLayer(Context context) {
        // Colour 0 is fully transparent in ARGB, so only the black outer stroke shows.
        return createDoubleStroke(context,0);
    }

    public static Drawable createRingShape() {
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.RING); // 圆环形状
        int strokeWidth =ScreenAdapter.toPxWidth(1); // 描边宽度
        int dashWidth = ScreenAdapter.toPxWidth(15); // 虚线段长度
        int dashGap = ScreenAdapter.toPxWidth(8); // 虚线间隔
        // The four-argument setStroke draws dashes: with these values the white line runs 15 units
        // on and 8 units off around the ring.
        ring.setStroke(strokeWidth, AppResUtils.getColorRes(R.color.white), dashWidth, dashGap); // 白色虚线描边
        return ring;
    }

    // 矩形描边
    public static Drawable createRectStroke(int strokeWidth, int StrokeColor, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE); // 矩形
        drawable.setStroke(strokeWidth, StrokeColor); // 描边宽度和颜色
        drawable.setColor(fillColor); // 填充颜色
        return drawable;
    }

    //描边圆圈
    public static Drawable createFocusIndicator(){
        GradientDrawable focusDrawable = new GradientDrawable();
        focusDrawable.setShape(GradientDrawable.OVAL);
        int width = ScreenAdapter.toPxWidth(20);
        int height = ScreenAdapter.toPxHeight(20);
        // Width and height scale separately, so the dot is round only when both screen scales
        // match.
        focusDrawable.setSize(width, height);
        focusDrawable.setStroke(ScreenAdapter.toPxWidth(1), AppResUtils.getColorRes(R.color.white));
        focusDrawable.setColor(AppResUtils.getColorRes(R.color.room_setting_focus_color));
        return focusDrawable;
    }
}
