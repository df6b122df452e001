/*
 * Forwards debounced clicks from a keyboard view to NewKeyboardLayout.onClick, keeping the clicked
 * view.
 */
package com.tv.wellavex.ui.search.newsearch.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class KeyboardLayoutSelectListener extends DebouncingOnClickListener {
  final NewKeyboardLayout_ViewBinding binding;
  final NewKeyboardLayout layout;

  KeyboardLayoutSelectListener(
      NewKeyboardLayout_ViewBinding binding, NewKeyboardLayout layout) {
    this.binding = binding;
    this.layout = layout;
  }

  /**
   * Runs only for clicks that the debouncing base class accepts; repeats that arrive too soon are
   * dropped earlier.
   */
  @Override
  public void doClick(View view) {
    layout.onClick(view);
  }
}
