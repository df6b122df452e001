/*
 * Wraps NewKeyboardLayout.onClick in ButterKnife's debouncing listener, so a burst of clicks
 * reaches the layout as one.
 */
package com.tv.wellavex.ui.search.newsearch.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class KeyboardLayoutPressListener extends DebouncingOnClickListener {
  final NewKeyboardLayout_ViewBinding binding;
  final NewKeyboardLayout layout;

  KeyboardLayoutPressListener(
      NewKeyboardLayout_ViewBinding binding, NewKeyboardLayout layout) {
    this.binding = binding;
    this.layout = layout;
  }

  /**
   * Invoked by the base class only after a click passes its debounce check.
   */
  @Override
  public void doClick(View view) {
    layout.onClick(view);
  }
}
