/*
 * Drives the Lottie overlay around a view animation on the main activity. When the animation
 * starts, it loads the composition from assets unless one is already cached. When it ends and the
 * title is shown, it starts Lottie playback and arranges for the Lottie view to hide once that run
 * ends.
 */
package com.tv.wellavex.ui.main;

import android.view.animation.Animation;

import com.airbnb.lottie.LottieComposition;

class MainAnimationListener implements Animation.AnimationListener {
    final KSMainActivity activity;

    MainAnimationListener(KSMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The load is asynchronous, and its result is cached on the activity, so later starts skip
        // it.
        if (activity.lottieComposition == null) {
            LottieComposition.Factory.fromAssetFileName(activity, "child_anim.json", this::onLottieLoaded);
        }
    }

    private void onLottieLoaded(LottieComposition composition) {
        activity.lottieComposition = composition;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (activity.titleShown) {
            // If loading has not finished by the time this animation ends, playback is skipped for
            // this run.
            if (activity.lottieComposition != null) {
                activity.startLottie();
            }
            // The hide listener is attached even when playback was skipped.
            activity.animationView.addAnimatorListener(new HideViewAnimatorListener(this));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
