/*
 * Dagger factory for HomePresenter: each get builds a presenter around the view taken from
 * viewProvider, then runs the member injector on it to set homeInteractor. Fields set by injection
 * are therefore still null while the presenter's constructor runs.
 */
package com.tv.wellavex.ui.main.home;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final MembersInjector<HomePresenter> membersInjector;

  private final Provider<com.dalsaria.mvparchitecture.view.View2> viewProvider;

  public HomePresenter_Factory(
      MembersInjector<HomePresenter> membersInjector,
      Provider<com.dalsaria.mvparchitecture.view.View2> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public HomePresenter get() {
    // injectMembers runs the injector on the new instance and returns that same instance.
    return MembersInjectors.injectMembers(
        membersInjector, new HomePresenter(viewProvider.get()));
  }

  public static Factory<HomePresenter> create(
      MembersInjector<HomePresenter> membersInjector,
      Provider<com.dalsaria.mvparchitecture.view.View2> viewProvider) {
    return new HomePresenter_Factory(membersInjector, viewProvider);
  }
}
