/*
 * Builds a LivePresenter for dependency injection. Both get and createPresenter construct a new
 * presenter around the View2 taken from contextProvider, then run the members injector on it
 * before returning it, so each call yields a fresh, field-injected presenter. The static create
 * method wires in both providers.
 */
package com.tv.wellavex.ui.main.live.newlive;

import com.dalsaria.mvparchitecture.view.View2;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class NewLivePresenterFactory implements Factory {
  private final MembersInjector<LivePresenter> presenterProvider;

  private final Provider<View2> contextProvider;

  @Override
  public Object get() {
    return createPresenter();
  }

  public NewLivePresenterFactory(
      MembersInjector<LivePresenter> presenterProvider, Provider<View2> contextProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public LivePresenter createPresenter() {
    return MembersInjectors.injectMembers(presenterProvider, new LivePresenter(contextProvider.get()));
  }

  public static Factory<LivePresenter> create(
      MembersInjector<LivePresenter> presenterProvider, Provider<View2> contextProvider) {
    return new NewLivePresenterFactory(presenterProvider, contextProvider);
  }
}
