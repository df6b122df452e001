/*
 * Fills LuckyActivity's presenter field from a provider, so the activity gets its LuckyPresenter
 * after construction rather than through a constructor argument.
 */
package com.tv.wellavex.ui.lucky;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LuckyActivityMembersInjector implements MembersInjector<LuckyActivity> {
  private final Provider<LuckyPresenter> presenterProvider;

  public LuckyActivityMembersInjector(Provider<LuckyPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LuckyActivity> create(
      Provider<LuckyPresenter> presenterProvider) {
    return new LuckyActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LuckyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each injection, so whether the activity gets a fresh or a shared
    // presenter depends on the provider passed to create.
    instance.presenter = presenterProvider.get();
  }
}
