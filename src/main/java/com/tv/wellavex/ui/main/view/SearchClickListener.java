/*
 * Sends debounced clicks on the search item to MainTitleView.onClick, which reports a click_search
 * event and then opens NewSearchActivity.
 */
package com.tv.wellavex.ui.main.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchClickListener extends DebouncingOnClickListener {
  final MainTitleView_ViewBinding binding;

  final MainTitleView view;

  SearchClickListener(MainTitleView_ViewBinding binding, MainTitleView target) {
    this.binding = binding;
    this.view = target;
  }

  @Override
  public void doClick(View v) {
    view.onClick(v);
  }
}
