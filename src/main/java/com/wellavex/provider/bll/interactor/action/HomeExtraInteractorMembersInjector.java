/*
 * Assigns HomeExtraInteractor's httpClient from a provider; create just forwards to the
 * constructor.
 */
package com.wellavex.provider.bll.interactor.action;

import javax.inject.Provider;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import dagger.MembersInjector;

public final class HomeExtraInteractorMembersInjector
    implements MembersInjector<HomeExtraInteractor> {
  private final Provider<RequestFactory> httpClientProvider;

  public HomeExtraInteractorMembersInjector(Provider<RequestFactory> httpClientProvider) {
    // Checked only when assertions are enabled.
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  public static MembersInjector<HomeExtraInteractor> create(Provider<RequestFactory> httpClientProvider) {
    return new HomeExtraInteractorMembersInjector(httpClientProvider);
  }

  @Override
  public void injectMembers(HomeExtraInteractor instance) {
    // A null target throws here with an explicit message instead of a bare NullPointerException on
    // the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again.
    instance.httpClient = httpClientProvider.get();
  }
}
