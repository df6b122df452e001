/*
 * Assigns HotShowingInteractor's httpClient from a provider; create forwards to the constructor.
 */
package com.wellavex.provider.bll.interactor.action;

import javax.inject.Provider;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import dagger.MembersInjector;

public final class HotShowingInteractorMembersInjector
    implements MembersInjector<HotShowingInteractor> {
  private final Provider<RequestFactory> httpClientProvider;

  public HotShowingInteractorMembersInjector(Provider<RequestFactory> httpClientProvider) {
    // Enforced only when assertions are enabled.
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  public static MembersInjector<HotShowingInteractor> create(Provider<RequestFactory> httpClientProvider) {
    return new HotShowingInteractorMembersInjector(httpClientProvider);
  }

  @Override
  public void injectMembers(HotShowingInteractor instance) {
    // Rejects a null target with an explicit message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked anew for every injected instance.
    instance.httpClient = httpClientProvider.get();
  }
}
