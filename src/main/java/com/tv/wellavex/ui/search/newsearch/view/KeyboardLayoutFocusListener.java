/*
 * Relays each focus change of the view it listens on to NewKeyboardLayout.onFocusChange,
 * unchanged.
 */
package com.tv.wellavex.ui.search.newsearch.view;

import android.view.View;

class KeyboardLayoutFocusListener implements View.OnFocusChangeListener {
  final NewKeyboardLayout_ViewBinding binding;
  final NewKeyboardLayout layout;

  KeyboardLayoutFocusListener(
      NewKeyboardLayout_ViewBinding binding, NewKeyboardLayout layout) {
    this.binding = binding;
    this.layout = layout;
  }

  /**
   * Calls the layout for both directions of focus change, without filtering either.
   */
  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    layout.onFocusChange(view, hasFocus);
  }
}
