package com.wellavex.provider.bll.interactor.action;

import a.a.a_2;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import dagger.MembersInjector;

/**
 * Sets LiveChannelMenuInteractor.httpClient directly, so that field must stay package-private.
 */
public final class LiveChannelMenuInteractorMembersInjector
    implements MembersInjector<LiveChannelMenuInteractor> {
  private final a_2<RequestFactory> httpClientProvider;

  public LiveChannelMenuInteractorMembersInjector(a_2<RequestFactory> httpClientProvider) {
    // Checked only when assertions are enabled.
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  public static MembersInjector<LiveChannelMenuInteractor> create(
      a_2<RequestFactory> httpClientProvider) {
    return new LiveChannelMenuInteractorMembersInjector(httpClientProvider);
  }

  @Override
  public void injectMembers(LiveChannelMenuInteractor instance) {
    // A null target is rejected before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.httpClient = httpClientProvider.b();
  }
}
