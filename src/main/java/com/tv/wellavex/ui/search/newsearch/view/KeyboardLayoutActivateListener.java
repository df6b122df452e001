/*
 * Adapts ButterKnife's debounced click callback for NewKeyboardLayout, passing each accepted click
 * to that layout's onClick.
 */
package com.tv.wellavex.ui.search.newsearch.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class KeyboardLayoutActivateListener extends DebouncingOnClickListener {
  final NewKeyboardLayout_ViewBinding binding;
  final NewKeyboardLayout layout;

  KeyboardLayoutActivateListener(
      NewKeyboardLayout_ViewBinding binding, NewKeyboardLayout layout) {
    this.binding = binding;
    this.layout = layout;
  }

  /**
   * Runs only for clicks that the debouncing base class lets through, with the clicked view
   * unchanged.
   */
  @Override
  public void doClick(View view) {
    layout.onClick(view);
  }
}
