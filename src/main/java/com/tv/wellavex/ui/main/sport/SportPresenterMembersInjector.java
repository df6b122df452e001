/*
 * Fills the injectable field of a SportPresenter. injectMembers delegates to injectInteractor,
 * which rejects a null presenter with a NullPointerException and otherwise sets sportInteractor
 * from the HomeInteractor provider. The factory in this package passes each new presenter through
 * a MembersInjector like this one.
 */
package com.tv.wellavex.ui.main.sport;

import javax.inject.Provider;
import com.wellavex.provider.bll.interactor.api.HomeInteractor;
import dagger.MembersInjector;

public final class SportPresenterMembersInjector implements MembersInjector<SportPresenter> {
  private final Provider<HomeInteractor> interactorProvider;

  public SportPresenterMembersInjector(Provider<HomeInteractor> interactorProvider) {
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<SportPresenter> create(Provider<HomeInteractor> interactorProvider) {
    return new SportPresenterMembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(SportPresenter instance) {
    injectInteractor(instance);
  }

  public void injectInteractor(SportPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter keeps whatever instance the provider returns on this call.
    instance.sportInteractor = interactorProvider.get();
  }
}
