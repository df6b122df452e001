/*
 * Fills the appInteractor field of an existing AppPresenter from the given provider, taking a new
 * value from that provider on every injectMembers call.
 */
package com.tv.wellavex.ui.main.app;

import com.wellavex.provider.bll.interactor.api.HomeRowInteractor;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class InteractorMembersInjector implements MembersInjector<AppPresenter> {
  private final Provider<HomeRowInteractor> interactorProvider;

  public InteractorMembersInjector(Provider<HomeRowInteractor> interactorProvider) {
    // This null check runs only when Java assertions are enabled.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<AppPresenter> create(Provider<HomeRowInteractor> interactorProvider) {
    return new InteractorMembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(AppPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A null instance throws before the provider is asked for a value.
    instance.appInteractor = interactorProvider.get();
  }
}
