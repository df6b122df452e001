/*
 * Switches a view between VISIBLE and GONE, writing visibility only when it changes. GONE also
 * frees the view's space in layout.
 */
package com.dalsaria.flames.ui.install;

import android.view.View;

/**
 * Shows and hides views; null views are ignored.
 */
public class ViewUtil {

    public static void show(View view) {
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }
}
