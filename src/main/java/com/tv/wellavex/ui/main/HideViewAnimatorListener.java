/*
 * Hides the activity's Lottie animation view when its animator finishes, reaching the activity
 * through the MainAnimationListener that attached this listener.
 */
package com.tv.wellavex.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideViewAnimatorListener extends AnimatorListenerAdapter {
    final MainAnimationListener parent;

    HideViewAnimatorListener(MainAnimationListener mainAnimationListener) {
        this.parent = mainAnimationListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        parent.activity.animationView.setVisibility(View.GONE);
    }
}
