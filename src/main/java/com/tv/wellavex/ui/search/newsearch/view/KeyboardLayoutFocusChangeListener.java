/*
 * Passes focus changes of a keyboard view straight on to NewKeyboardLayout.onFocusChange, keeping
 * the same view and flag.
 */
package com.tv.wellavex.ui.search.newsearch.view;

import android.view.View;

class KeyboardLayoutFocusChangeListener implements View.OnFocusChangeListener {
  final NewKeyboardLayout_ViewBinding binding;
  final NewKeyboardLayout layout;

  KeyboardLayoutFocusChangeListener(
      NewKeyboardLayout_ViewBinding binding, NewKeyboardLayout layout) {
    this.binding = binding;
    this.layout = layout;
  }

  /**
   * Runs for both gaining and losing focus; hasFocus tells the layout which one happened.
   */
  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    layout.onFocusChange(view, hasFocus);
  }
}
