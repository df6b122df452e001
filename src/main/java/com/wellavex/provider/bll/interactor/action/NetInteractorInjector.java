/*
 * Sets NetInteractor's package-private httpClient from a Provider after the interactor has been
 * built and registered.
 */
package com.wellavex.provider.bll.interactor.action;

import javax.inject.Provider;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import dagger.MembersInjector;

public final class NetInteractorInjector implements MembersInjector {
  private final Provider<RequestFactory> httpClientProvider;

  @Override
  public void injectMembers(Object instance) {
    // Any object that is not a NetInteractor causes a ClassCastException here, because the raw
    // interface accepts Object.
    injectFields((NetInteractor) instance);
  }

  public NetInteractorInjector(Provider<RequestFactory> httpClientProvider) {
    // This null check runs only when the JVM has assertions enabled.
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  public static MembersInjector<NetInteractor> create(Provider<RequestFactory> httpClientProvider) {
    return new NetInteractorInjector(httpClientProvider);
  }

  public void injectFields(NetInteractor netInteractor) {
    if (netInteractor == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() happens on each injection, so the value depends on the provider's own scoping.
    netInteractor.httpClient = httpClientProvider.get();
  }

}
