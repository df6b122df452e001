/*
 * Fills the activity's presenter field from a Provider, one get() per injection, and rejects a
 * null target with a NullPointerException.
 */
package com.tv.wellavex.ui.smallvideo;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class SmallVideoPlayActivityMembersInjector implements MembersInjector<SmallVideoPlayActivity> {
  private final Provider<SmallVideoPresenter> presenterProvider;

  public SmallVideoPlayActivityMembersInjector(Provider<SmallVideoPresenter> presenterProvider) {
    // The assert only checks when assertions are enabled; otherwise a null provider is stored and
    // fails on first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SmallVideoPlayActivity> create(
      Provider<SmallVideoPresenter> presenterProvider) {
        return new SmallVideoPlayActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SmallVideoPlayActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
