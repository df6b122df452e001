/*
 * Sends focus changes on the welfare item to MainTitleView.onFocusChange, which swaps its rounded
 * background between the solid and gradient styles.
 */
package com.tv.wellavex.ui.main.view;

import android.view.View;

class WelfareFocusListener implements View.OnFocusChangeListener {
  final MainTitleView_ViewBinding binding;

  final MainTitleView view;

  WelfareFocusListener(MainTitleView_ViewBinding binding, MainTitleView target) {
    this.binding = binding;
    this.view = target;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    view.onFocusChange(v, hasFocus);
  }
}
