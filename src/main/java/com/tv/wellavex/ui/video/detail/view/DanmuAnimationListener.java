/*
 * Restarts a DanmuRecyclerView's scrolling once an animation on it finishes.
 */
package com.tv.wellavex.ui.video.detail.view;

import android.view.animation.Animation;

class DanmuAnimationListener implements Animation.AnimationListener {

    final DanmuRecyclerView recyclerView;

    DanmuAnimationListener(DanmuRecyclerView owner) {
        recyclerView = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // startScroll is posted to a later pass of the view's message queue, but dataPending is
        // cleared at once, so it is already false by the time scrolling restarts.
        recyclerView.post(() -> DanmuAnimationListener.this.restartScroll());
        recyclerView.dataPending = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    private void restartScroll() {
        recyclerView.startScroll(1);
    }
}
