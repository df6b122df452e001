/*
 * Animator listener that sets NewSearchActivity.animationEnabled to false when an animation starts
 * and back to true when it ends. The flag therefore reads false for the whole run of the
 * animation.
 */
package com.tv.wellavex.ui.search.newsearch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SearchAnimationFlagListener extends AnimatorListenerAdapter {

    final NewSearchActivity activity;

    SearchAnimationFlagListener(NewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.animationEnabled = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.animationEnabled = true;
    }
}
