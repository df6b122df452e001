/*
 * Dagger members injector that fills LoginPresenter's package-visible interactor field from a
 * provider. LoginPresenterFactory calls injectMembers right after constructing the presenter.
 */
package com.tv.wellavex.ui.login;

import com.wellavex.provider.bll.interactor.api.UserInfoInteractor;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class LoginPresenterMembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<UserInfoInteractor> interactorProvider;

  public LoginPresenterMembersInjector(Provider<UserInfoInteractor> interactorProvider) {
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    injectInteractor(instance);
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<UserInfoInteractor> interactorProvider) {
    return new LoginPresenterMembersInjector(interactorProvider);
  }

  public void injectInteractor(LoginPresenter instance) {
    // Fails fast with an explicit message instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on every injection; whether instances are shared depends on that
    // provider's scoping.
    instance.interactor = interactorProvider.get();
  }
}
