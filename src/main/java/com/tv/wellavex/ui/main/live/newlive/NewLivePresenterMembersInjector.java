/*
 * Fills the liveInteractor field of an already constructed LivePresenter with a value taken from
 * the interactor provider.
 */
package com.tv.wellavex.ui.main.live.newlive;

import com.wellavex.provider.bll.interactor.api.LiveInteractor;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class NewLivePresenterMembersInjector implements MembersInjector {
  private final Provider<LiveInteractor> interactorProvider;

  @Override
  public void injectMembers(Object instance) {
    // The untyped entry point casts first, so an instance that is not a LivePresenter fails with a
    // ClassCastException before any injection.
    injectPresenter((LivePresenter) instance);
  }

  public NewLivePresenterMembersInjector(Provider<LiveInteractor> interactorProvider) {
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<LivePresenter> create(Provider<LiveInteractor> interactorProvider) {
    return new NewLivePresenterMembersInjector(interactorProvider);
  }

  public void injectPresenter(LivePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so whether presenters share an interactor depends
    // on that provider.
    instance.liveInteractor = interactorProvider.get();
  }
}
