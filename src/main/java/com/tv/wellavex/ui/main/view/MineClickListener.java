/*
 * Sends debounced clicks on the mine item to MainTitleView.onClick, which opens MineActivity; the
 * binding reference is stored but not read here.
 */
package com.tv.wellavex.ui.main.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineClickListener extends DebouncingOnClickListener {
  final MainTitleView_ViewBinding binding;

  final MainTitleView view;

  MineClickListener(MainTitleView_ViewBinding binding, MainTitleView target) {
    this.binding = binding;
    this.view = target;
  }

  @Override
  public void doClick(View v) {
    view.onClick(v);
  }
}
