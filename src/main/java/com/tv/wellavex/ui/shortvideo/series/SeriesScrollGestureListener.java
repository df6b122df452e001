/*
 * Lets a touch drag move the root layout of SeriesActivity sideways, between 0 and a scaled -460
 * units.
 */
package com.tv.wellavex.ui.shortvideo.series;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tv.wellavex.utils.layout.ScreenAdapter;

class SeriesScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    final SeriesActivity activity;
    /**
     * Leftmost translation allowed, scaled by screen width.
     */
    private final int minTranslation = ScreenAdapter.toPxWidth(-460);
    private long lastDownTime = 0;

    SeriesScrollGestureListener(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
        // The first scroll event of each new gesture only records its down time and moves nothing;
        // later events of the same gesture move the layout. A null down event skips this step.
        if (downEvent != null && lastDownTime != downEvent.getDownTime()) {
            lastDownTime = downEvent.getDownTime();
        } else if (activity.rootLayout != null && Math.abs(distanceX) < 100) {
            // distanceX runs opposite to finger travel, so it is subtracted. From -50, a distanceX
            // of 30 moves the layout to -80, while a distanceX of -80 would reach 30 and is
            // clamped to 0.
            float translation = activity.rootLayout.getTranslationX() - distanceX;
            if (translation > 0) {
                translation = 0;
            }
            if (translation < minTranslation) {
                translation = minTranslation;
            }
            activity.rootLayout.setTranslationX(translation);
        }
        return true;
    }


}
