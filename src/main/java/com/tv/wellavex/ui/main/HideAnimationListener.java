/*
 * Hides the activity's background image once a view animation ends; start and repeat events are
 * ignored.
 */
package com.tv.wellavex.ui.main;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
    final KSMainActivity activity;

    HideAnimationListener(KSMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the image also stops taking layout space.
        activity.bgImage.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
