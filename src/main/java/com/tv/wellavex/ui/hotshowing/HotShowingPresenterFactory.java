/*
 * Dagger factory for HotShowingPresenter. Each get() asks the view provider for a View2,
 * constructs the presenter with it, then runs the members injector so the interactor field is set
 * before the presenter is returned.
 */
package com.tv.wellavex.ui.hotshowing;

import com.dalsaria.mvparchitecture.view.View2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HotShowingPresenterFactory implements Factory<HotShowingPresenter> {
  private final MembersInjector<HotShowingPresenter> membersInjector;
  private final Provider<View2> viewProvider;

  public HotShowingPresenterFactory(
      MembersInjector<HotShowingPresenter> membersInjector, Provider<View2> viewProvider) {
    // Both asserts are checked only when assertions are enabled, and get() needs both providers to
    // be non-null.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public HotShowingPresenter get() {
    // Construction happens before injection, so the presenter constructor cannot use interactor.
    // load only works on the instance returned after injectMembers.
    return MembersInjectors.injectMembers(membersInjector, new HotShowingPresenter(viewProvider.get()));
  }

  public static Factory<HotShowingPresenter> create(
      MembersInjector<HotShowingPresenter> membersInjector, Provider<View2> viewProvider) {
    return new HotShowingPresenterFactory(membersInjector, viewProvider);
  }
}
