/*
 * Sends focus changes on the mine item to MainTitleView.onFocusChange, which swaps its background
 * between the solid and gradient styles.
 */
package com.tv.wellavex.ui.main.view;

import android.view.View;

class MineFocusListener implements View.OnFocusChangeListener {
  final MainTitleView_ViewBinding binding;

  final MainTitleView view;

  MineFocusListener(MainTitleView_ViewBinding binding, MainTitleView target) {
    this.binding = binding;
    this.view = target;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    view.onFocusChange(v, hasFocus);
  }
}
