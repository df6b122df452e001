package com.tv.wellavex.ui.smallvideo.carousel;

import android.view.View;

/**
 * Shrinks and dims the items beside the centre one, by their distance from the centre in items.
 */
public class CarouselTransformer {

    public void transform(View child, float offsetFromCenter) {
        float distance = Math.min(Math.abs(offsetFromCenter), 1f);
        float scale = 1f - 0.2f * distance;
        child.setScaleX(scale);
        child.setScaleY(scale);
        child.setAlpha(1f - 0.5f * distance);
    }
}
