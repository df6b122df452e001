/*
 * Fills RecommendFragment's presenter field from a Provider: create wraps the provider, and each
 * injectMembers call takes one presenter from it and assigns it. A null fragment is rejected with
 * a NullPointerException.
 */
package com.tv.wellavex.ui.main.recommend2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RecommendFragment_MembersInjector
    implements MembersInjector<RecommendFragment> {
  private final Provider<RecommendPresenter> presenterProvider;

  public RecommendFragment_MembersInjector(Provider<RecommendPresenter> presenterProvider) {
    // This null check runs only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RecommendFragment> create(
      Provider<RecommendPresenter> presenterProvider) {
    return new RecommendFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RecommendFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
