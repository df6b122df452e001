/*
 * Same focus relay as its sibling: every focus change is handed directly to the login view's
 * onFocusChange with the original view and flag.
 */
package com.tv.wellavex.ui.mine.view;

import android.view.View;

class LoginFocusListenerAlt implements View.OnFocusChangeListener {
  final MineLoginView_ViewBinding binding;

  final MineLoginView loginView;

  LoginFocusListenerAlt(MineLoginView_ViewBinding binding, MineLoginView loginView) {
    this.binding = binding;
    this.loginView = loginView;
  }

  @Override
  public void onFocusChange(android.view.View view, boolean hasFocus) {
    loginView.onFocusChange(view, hasFocus);
  }
}
