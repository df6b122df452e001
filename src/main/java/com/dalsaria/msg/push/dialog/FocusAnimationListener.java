/*
 * Animation callback used by PushDialog.show. When the slide-in animation ends it moves focus to
 * the dialog's focus view, skipping this if the view has not been found, so key input reaches the
 * message once it is on screen.
 */
package com.dalsaria.msg.push.dialog;

import android.view.animation.Animation;

class FocusAnimationListener implements Animation.AnimationListener {

  final PushDialog dialog;

  FocusAnimationListener(PushDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    if (dialog.focusView != null) {
      dialog.focusView.requestFocus();
    }
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
