package com.tv.wellavex.ui.main.sport.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends the fold-out of the old time line: the time text takes the new line and is set back
 * upright, in place and opaque, over the shadow text that rolled the same line in.
 */
class NetworkMonitor extends AnimatorListenerAdapter {
    final SportTimeListItemView owner;
    final String line;

    NetworkMonitor(SportTimeListItemView owner, String line) {
        this.owner = owner;
        this.line = line;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.timeText.setText(line);
        owner.timeText.setRotationX(0f);
        owner.timeText.setTranslationY(0f);
        owner.timeText.setAlpha(1.0f);
    }
}
