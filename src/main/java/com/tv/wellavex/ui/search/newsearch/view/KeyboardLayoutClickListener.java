/*
 * Sends debounced clicks from a keyboard view to NewKeyboardLayout.onClick and holds no state
 * beyond its two references.
 */
package com.tv.wellavex.ui.search.newsearch.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class KeyboardLayoutClickListener extends DebouncingOnClickListener {
  final NewKeyboardLayout_ViewBinding binding;
  final NewKeyboardLayout layout;

  KeyboardLayoutClickListener(
      NewKeyboardLayout_ViewBinding binding, NewKeyboardLayout layout) {
    this.binding = binding;
    this.layout = layout;
  }

  /**
   * Called only when the base class accepts the click, so rapid repeats never reach the layout.
   */
  @Override
  public void doClick(View view) {
    layout.onClick(view);
  }
}
