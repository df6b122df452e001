/*
 * Sets LuckyPresenter's luckyInteractor field from a LuckyApi provider; every request method of
 * the presenter uses this field, so injection must run before any of them is called.
 */
package com.tv.wellavex.ui.lucky;

import com.wellavex.provider.bll.interactor.api.LuckyApi;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class LuckyPresenterMembersInjector implements MembersInjector<LuckyPresenter> {
  private final Provider<LuckyApi> interactorProvider;

  public LuckyPresenterMembersInjector(Provider<LuckyApi> interactorProvider) {
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<LuckyPresenter> create(Provider<LuckyApi> interactorProvider) {
    return new LuckyPresenterMembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(LuckyPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each injection, and the field is assigned directly because it is
    // package-private.
    instance.luckyInteractor = interactorProvider.get();
  }
}
