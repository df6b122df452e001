/*
 * Dagger factory for NewSearchPresenter. get builds a new presenter from the View2 the provider
 * currently supplies, then runs the members injector on it, so the interactor field is still unset
 * while the constructor runs.
 */
package com.tv.wellavex.ui.search.newsearch;

import com.dalsaria.mvparchitecture.view.View2;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class NewSearchPresenter_Factory implements Factory<NewSearchPresenter> {
  private final MembersInjector<NewSearchPresenter> membersInjector;
  private final Provider<View2> viewProvider;

  public NewSearchPresenter_Factory(
      MembersInjector<NewSearchPresenter> membersInjector,
      Provider<View2> viewProvider) {
    // These checks run only with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public NewSearchPresenter get() {
    // Each call produces a new presenter; nothing is cached here.
    return MembersInjectors.injectMembers(
        membersInjector, new NewSearchPresenter(viewProvider.get()));
  }

  public static Factory<NewSearchPresenter> create(
      MembersInjector<NewSearchPresenter> membersInjector,
      Provider<View2> viewProvider) {
    return new NewSearchPresenter_Factory(membersInjector, viewProvider);
  }
}
