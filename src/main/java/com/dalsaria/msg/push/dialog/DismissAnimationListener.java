/*
 * Animation callback that completes a PushDialog dismissal. When the slide-out animation ends it
 * calls superDismiss, so the window closes only after the exit animation has played.
 */
package com.dalsaria.msg.push.dialog;

import android.view.animation.Animation;

class DismissAnimationListener implements Animation.AnimationListener {

  final PushDialog dialog;

  DismissAnimationListener(PushDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    dialog.superDismiss();
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
