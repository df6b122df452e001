/*
 * Assigns LiveChannelMenuInteractor's httpClient from the provider given at construction; create
 * is a static shorthand for the constructor.
 */
package com.wellavex.provider.bll.interactor.action;

import javax.inject.Provider;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import dagger.MembersInjector;

public final class LiveChannelMenuInteractorMembersInjector
    implements MembersInjector<LiveChannelMenuInteractor> {
  private final Provider<RequestFactory> httpClientProvider;

  public LiveChannelMenuInteractorMembersInjector(Provider<RequestFactory> httpClientProvider) {
    // Checked only when assertions are enabled, so a null provider can slip through and fail on
    // the first injection.
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  public static MembersInjector<LiveChannelMenuInteractor> create(
      Provider<RequestFactory> httpClientProvider) {
    return new LiveChannelMenuInteractorMembersInjector(httpClientProvider);
  }

  @Override
  public void injectMembers(LiveChannelMenuInteractor instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Called once per instance; the provider is asked each time.
    instance.httpClient = httpClientProvider.get();
  }
}
