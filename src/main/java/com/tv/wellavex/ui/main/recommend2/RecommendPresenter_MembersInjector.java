/*
 * Assigns RecommendPresenter's homeInteractor from a Provider of HomeMovieApi, with one provider
 * lookup per injectMembers call. create wraps the provider, and a null presenter is rejected with
 * a NullPointerException. The constructor's null check runs only when Java assertions are enabled.
 */
package com.tv.wellavex.ui.main.recommend2;

import com.wellavex.provider.bll.interactor.api.HomeMovieApi;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class RecommendPresenter_MembersInjector
    implements MembersInjector<RecommendPresenter> {
  private final Provider<HomeMovieApi> interactorProvider;

  public RecommendPresenter_MembersInjector(Provider<HomeMovieApi> interactorProvider) {
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<RecommendPresenter> create(
      Provider<HomeMovieApi> interactorProvider) {
    return new RecommendPresenter_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(RecommendPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.homeInteractor = interactorProvider.get();
  }
}
