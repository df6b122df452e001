/*
 * Forwards the message view's focus changes to MainTitleView.onFocusChange, which hands them back
 * to that message view for its own styling.
 */
package com.tv.wellavex.ui.main.view;

import android.view.View;

class MessageFocusListener implements View.OnFocusChangeListener {
  final MainTitleView_ViewBinding binding;

  final MainTitleView view;

  MessageFocusListener(MainTitleView_ViewBinding binding, MainTitleView target) {
    this.binding = binding;
    this.view = target;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    view.onFocusChange(v, hasFocus);
  }
}
