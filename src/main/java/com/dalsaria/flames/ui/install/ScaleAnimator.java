package com.dalsaria.flames.ui.install;

import android.view.View;

/**
 * Focus zoom for cards.
 */
public class ScaleAnimator {
    private static final int DURATION = 200;

    /**
     * Grows the view to scale.
     */
    public static void scaleTo(View view, float scale) {
        view.animate().scaleX(scale).scaleY(scale).setDuration(DURATION).start();
    }

    /**
     * Brings a view grown to scale back to its normal size.
     */
    public static void scaleFrom(View view, float scale) {
        view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
    }
}
