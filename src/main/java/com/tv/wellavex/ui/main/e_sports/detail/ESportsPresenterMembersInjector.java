/*
 * Sets ESportsPresenter's interactor field from a provider once the presenter exists, and serves
 * as the injector that ESportsPresenterFactory applies. Each injectMembers call does a fresh
 * provider lookup.
 */
package com.tv.wellavex.ui.main.e_sports.detail;

import com.wellavex.provider.bll.interactor.api.LiveSportApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ESportsPresenterMembersInjector implements MembersInjector<ESportsPresenter> {
  private final Provider<LiveSportApi> interactorProvider;

  public ESportsPresenterMembersInjector(Provider<LiveSportApi> interactorProvider) {
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<ESportsPresenter> create(
      Provider<LiveSportApi> interactorProvider) {
    return new ESportsPresenterMembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(ESportsPresenter instance) {
    // A null instance is rejected with an explicit message instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only the interactor is set here, and the view comes from the constructor.
    instance.interactor = interactorProvider.get();
  }
}
