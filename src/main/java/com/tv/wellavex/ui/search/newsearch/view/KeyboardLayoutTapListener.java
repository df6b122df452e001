/*
 * Delivers debounced clicks on a keyboard view to NewKeyboardLayout.onClick without changing them.
 */
package com.tv.wellavex.ui.search.newsearch.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class KeyboardLayoutTapListener extends DebouncingOnClickListener {
  final NewKeyboardLayout_ViewBinding binding;
  final NewKeyboardLayout layout;

  KeyboardLayoutTapListener(
      NewKeyboardLayout_ViewBinding binding, NewKeyboardLayout layout) {
    this.binding = binding;
    this.layout = layout;
  }

  /**
   * The base class calls this only for clicks that survive its debounce check.
   */
  @Override
  public void doClick(View view) {
    layout.onClick(view);
  }
}
