/*
 * Routes debounced clicks on the tab frame to NewSearchResultTabView.onClick;
 * NewSearchResultTabView_ViewBinding attaches it and detaches it on unbind.
 */
package com.tv.wellavex.ui.search.newsearch.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResultTabClickListener extends DebouncingOnClickListener {
  final NewSearchResultTabView_ViewBinding binding;
  final NewSearchResultTabView tabView;

  ResultTabClickListener(
      NewSearchResultTabView_ViewBinding binding, NewSearchResultTabView tabView) {
    this.binding = binding;
    this.tabView = tabView;
  }

  /**
   * Receives only the clicks that the debouncing base class accepts.
   */
  @Override
  public void doClick(View view) {
    tabView.onClick(view);
  }
}
