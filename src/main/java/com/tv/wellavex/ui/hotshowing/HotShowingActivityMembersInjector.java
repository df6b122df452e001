/*
 * Fills a HotShowingActivity's package-private presenter field from a Provider, implementing
 * Dagger's MembersInjector contract for that activity.
 */
package com.tv.wellavex.ui.hotshowing;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the activity's package-private presenter field from the provider, using one get() per
 * injection.
 */
public final class HotShowingActivityMembersInjector implements MembersInjector<HotShowingActivity> {
  private final Provider<HotShowingPresenter> presenterProvider;

  public HotShowingActivityMembersInjector(Provider<HotShowingPresenter> presenterProvider) {
    // The assert is checked only when assertions are enabled. Otherwise a null provider is stored
    // and fails with NullPointerException on the first injectMembers call.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HotShowingActivity> create(
      Provider<HotShowingPresenter> presenterProvider) {
    return new HotShowingActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HotShowingActivity instance) {
    // A null target fails fast, before the provider is asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
