/*
 * Page transformer that turns, shrinks and shifts ViewPager pages according to their position.
 * Position 0 is the centered page, and -1 or 1 is a page one step to the left or right. Each
 * effect runs only if its amount is nonzero.
 */
package com.tv.wellavex.ui.cinema.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class CoverFlowTransformer implements ViewPager.PageTransformer {

    public float scale;
    private float rotation;
    private float depth;
    private float translation;

    public CoverFlowTransformer(float scale, float rotation, float depth, float translation) {
        this.scale = scale;
        this.rotation = rotation;
        this.depth = depth;
        this.translation = translation;
    }

    @Override
    public void transformPage(View view, float position) {

        if (translation != 0) {
            // translation is used as a Y-axis rotation in degrees that grows with distance and is
            // capped at translation. With 30, position -0.5 turns 15 and position 2 turns -30, the
            // sign set by the side.
            float translateValue = Math.min(translation, Math.abs(position * translation));
            if (position < 0)
                translateValue = translateValue;
            else
                translateValue = -translateValue;
            ViewHelper.setRotationY(view, translateValue);
        }

        if (scale != 0) {
            // With scale 0.3, a page at position 1 shrinks to 0.7. One at position 3 would reach
            // 0.1 but is held at the 0.3 floor.
            float scaleFactor = clamp(1 - Math.abs(scale * position), 0.3f, 1f);
            ViewHelper.setScaleX(view, scaleFactor);
            ViewHelper.setScaleY(view, scaleFactor);
        }

        if (rotation != 0) {
            // rotation is used as a horizontal shift, and depth adds up to 50 more away from the
            // center. With rotation 100, depth 20 and position 0.5 the shift is 50 + 10 = 60, and
            // at -0.5 it is -60.
            float rotationAngle = rotation * position;
            if (depth != 0) {
                float rotationDepth = clamp(Math.abs(depth * position), 0f, 50f);
                rotationAngle += position > 0 ? rotationDepth : -rotationDepth;
            }
            ViewHelper.setTranslationX(view, rotationAngle);
        }

    }

    private float clamp(float num, float min, float max) {
        return Math.min(max, Math.max(min, num));
    }

}
