/*
 * Sets the presenter field of an AppFragment from a Provider<AppPresenter>, such as a
 * PresenterFactory, so each injection receives whatever that provider returns.
 */
package com.tv.wellavex.ui.main.app;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PresenterMembersInjector implements MembersInjector<AppFragment> {
  private final Provider<AppPresenter> presenterProvider;

  public PresenterMembersInjector(Provider<AppPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AppFragment> create(Provider<AppPresenter> presenterProvider) {
    return new PresenterMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AppFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A null fragment throws before the provider is asked for a value.
    instance.presenter = presenterProvider.get();
  }
}
