/*
 * Dagger member injector for HomePresenter: it sets the homeInteractor field from its provider.
 * HomePresenter_Factory calls it right after the constructor, and the presenter's loads need that
 * field set.
 */
package com.tv.wellavex.ui.main.home;

import com.wellavex.provider.bll.interactor.api.HomeRowsApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {
  private final Provider<HomeRowsApi> interactorProvider;

  public HomePresenter_MembersInjector(Provider<HomeRowsApi> interactorProvider) {
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<HomePresenter> create(Provider<HomeRowsApi> interactorProvider) {
    return new HomePresenter_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(HomePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A null presenter has already thrown above. The provider is asked once per injected
    // presenter.
    instance.homeInteractor = interactorProvider.get();
  }
}
