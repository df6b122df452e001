/*
 * Dagger factory that builds a LoginPresenter around the provided view and then runs the members
 * injector on it, so the interactor field is set before the presenter is returned.
 */
package com.tv.wellavex.ui.login;

import com.dalsaria.mvparchitecture.view.View2;

import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;
  private final Provider<View2> viewProvider;

  public LoginPresenterFactory(MembersInjector<LoginPresenter> membersInjector, Provider<View2> viewProvider) {
    // These checks run only when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public LoginPresenter get() {
    // Creates a new presenter on each call, resolving the view from the provider at that moment.
    return MembersInjectors.injectMembers(membersInjector, new LoginPresenter(viewProvider.get()));
  }

  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> membersInjector, Provider<View2> viewProvider) {
    return new LoginPresenterFactory(membersInjector, viewProvider);
  }
}
