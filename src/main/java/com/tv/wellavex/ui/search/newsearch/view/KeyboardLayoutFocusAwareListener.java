/*
 * Forwards every focus gain or loss of the view it is attached to into
 * NewKeyboardLayout.onFocusChange.
 */
package com.tv.wellavex.ui.search.newsearch.view;

import android.view.View;

class KeyboardLayoutFocusAwareListener implements View.OnFocusChangeListener {
  final NewKeyboardLayout_ViewBinding binding;
  final NewKeyboardLayout layout;

  KeyboardLayoutFocusAwareListener(
      NewKeyboardLayout_ViewBinding binding, NewKeyboardLayout layout) {
    this.binding = binding;
    this.layout = layout;
  }

  /**
   * Keeps no state of its own, so the layout alone decides how to react to focus.
   */
  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    layout.onFocusChange(view, hasFocus);
  }
}
