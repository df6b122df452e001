/*
 * Reports focus changes, not hover events, to NewKeyboardLayout.onFocusChange with the same view
 * and flag.
 */
package com.tv.wellavex.ui.search.newsearch.view;

import android.view.View;

class KeyboardLayoutHoverListener implements View.OnFocusChangeListener {
  final NewKeyboardLayout_ViewBinding binding;
  final NewKeyboardLayout layout;

  KeyboardLayoutHoverListener(
      NewKeyboardLayout_ViewBinding binding, NewKeyboardLayout layout) {
    this.binding = binding;
    this.layout = layout;
  }

  /**
   * Runs on both focus gain and focus loss of the attached view.
   */
  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    layout.onFocusChange(view, hasFocus);
  }
}
