/*
 * Builds an ESportsPresenter for Dagger. It constructs the presenter with the view from
 * viewProvider, then runs the members injector to set its injected interactor before returning it.
 * Each get call makes a new presenter, and create is a static shorthand for the constructor.
 */
package com.tv.wellavex.ui.main.e_sports.detail;

import com.dalsaria.mvparchitecture.view.View2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ESportsPresenterFactory implements Factory<ESportsPresenter> {
  private final MembersInjector<ESportsPresenter> membersInjector;

  private final Provider<View2> viewProvider;

  public ESportsPresenterFactory(
      MembersInjector<ESportsPresenter> membersInjector, Provider<View2> viewProvider) {
    // These asserts check only when Java assertions are enabled; otherwise a null is stored and
    // fails later in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public ESportsPresenter get() {
    // MembersInjectors.injectMembers runs the injector on the new instance and returns that same
    // instance.
    return MembersInjectors.injectMembers(membersInjector, new ESportsPresenter(viewProvider.get()));
  }

  public static Factory<ESportsPresenter> create(
      MembersInjector<ESportsPresenter> membersInjector, Provider<View2> viewProvider) {
    return new ESportsPresenterFactory(membersInjector, viewProvider);
  }
}
