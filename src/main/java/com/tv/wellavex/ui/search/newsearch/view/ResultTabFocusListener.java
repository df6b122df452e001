/*
 * Routes every focus change of the tab frame to NewSearchResultTabView.onFocusChange;
 * NewSearchResultTabView_ViewBinding attaches and detaches it.
 */
package com.tv.wellavex.ui.search.newsearch.view;

import android.view.View;

class ResultTabFocusListener implements View.OnFocusChangeListener {
  final NewSearchResultTabView_ViewBinding binding;
  final NewSearchResultTabView tabView;

  ResultTabFocusListener(
      NewSearchResultTabView_ViewBinding binding, NewSearchResultTabView tabView) {
    this.binding = binding;
    this.tabView = tabView;
  }

  /**
   * Passes the view and the flag through unchanged, for gain and loss alike.
   */
  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    tabView.onFocusChange(view, hasFocus);
  }
}
