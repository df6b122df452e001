/*
 * Dagger members injector that sets MemberBuyPresenter.interactor from its provider, taking a
 * fresh get() on each injection.
 */
package com.tv.wellavex.ui.memberbuy;

import com.wellavex.provider.bll.interactor.api.MemberBuyInteractor;

import dagger.MembersInjector;

public final class MemberBuyPresenter_MembersInjector implements MembersInjector<MemberBuyPresenter> {
  private final javax.inject.Provider<MemberBuyInteractor> interactorProvider;

  public MemberBuyPresenter_MembersInjector(javax.inject.Provider<MemberBuyInteractor> interactorProvider) {
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<MemberBuyPresenter> create(
      javax.inject.Provider<MemberBuyInteractor> interactorProvider) {
    return new MemberBuyPresenter_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(MemberBuyPresenter instance) {
    // A null target throws before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.interactor = interactorProvider.get();
  }

}
