/*
 * Dagger members injector that fills ShortVideoFragment's presenter field from a provider. The
 * fragment's onCreate injects before calling presenter.attachView, which needs this field set.
 */
package com.tv.wellavex.ui.main.shortvideo;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShortVideoFragment_MembersInjector implements MembersInjector<ShortVideoFragment> {
  private final Provider<ShortVideoTopPresenter> presenterProvider;

  public ShortVideoFragment_MembersInjector(Provider<ShortVideoTopPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShortVideoFragment> create(Provider<ShortVideoTopPresenter> presenterProvider) {
    return new ShortVideoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShortVideoFragment instance) {
    // A null fragment fails right away with a message instead of failing later at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns the field directly, so presenter must stay non-private in this package.
    instance.presenter = presenterProvider.get();
  }
}
