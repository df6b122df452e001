/*
 * Sets HotShowingPresenter's package-private interactor field from a HotShowingApi provider.
 * HotShowingPresenterFactory applies an injector of this type right after constructing each
 * presenter.
 */
package com.tv.wellavex.ui.hotshowing;

import com.wellavex.provider.bll.interactor.api.HotShowingApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotShowingPresenterMembersInjector implements MembersInjector<HotShowingPresenter> {
  private final Provider<HotShowingApi> interactorProvider;

  public HotShowingPresenterMembersInjector(Provider<HotShowingApi> interactorProvider) {
    // Checked only when assertions are enabled. A null provider would otherwise fail on the first
    // injection.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<HotShowingPresenter> create(
      Provider<HotShowingApi> interactorProvider) {
    return new HotShowingPresenterMembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(HotShowingPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls the provider once per injected presenter. Whether presenters share one HotShowingApi
    // depends on that provider's binding.
    instance.interactor = interactorProvider.get();
  }
}
