/*
 * Debounced click handler like its sibling: doClick passes every click that gets through straight
 * to the login view's onClick without changing it.
 */
package com.tv.wellavex.ui.mine.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginClickListenerAlt extends DebouncingOnClickListener {
  final MineLoginView_ViewBinding binding;

  final MineLoginView loginView;

  LoginClickListenerAlt(MineLoginView_ViewBinding binding, MineLoginView loginView) {
    this.binding = binding;
    this.loginView = loginView;
  }

  @Override
  public void doClick(View view) {
    loginView.onClick(view);
  }
}
