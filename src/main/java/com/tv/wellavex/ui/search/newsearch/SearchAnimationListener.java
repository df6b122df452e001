/*
 * Animator listener that writes NewSearchActivity.animationEnabled: false when an animation starts
 * and true when it ends, behaving the same way as SearchAnimationFlagListener.
 */
package com.tv.wellavex.ui.search.newsearch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SearchAnimationListener extends AnimatorListenerAdapter {

    final NewSearchActivity activity;

    SearchAnimationListener(NewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.animationEnabled = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so a cancelled animation restores the
        // flag as well.
        super.onAnimationEnd(animation);
        activity.animationEnabled = true;
    }
}
