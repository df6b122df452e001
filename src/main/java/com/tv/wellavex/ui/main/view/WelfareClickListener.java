/*
 * Sends debounced clicks on the welfare item to MainTitleView.onClick, which clears the new badge
 * and its preference, then opens VipCardListActivity.
 */
package com.tv.wellavex.ui.main.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WelfareClickListener extends DebouncingOnClickListener {
  final MainTitleView_ViewBinding binding;

  final MainTitleView view;

  WelfareClickListener(MainTitleView_ViewBinding binding, MainTitleView target) {
    this.binding = binding;
    this.view = target;
  }

  @Override
  public void doClick(View v) {
    view.onClick(v);
  }
}
