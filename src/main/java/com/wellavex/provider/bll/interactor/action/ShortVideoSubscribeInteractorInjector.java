/*
 * Sets ShortVideoSubscribeInteractor's package-private httpClient from a Provider on an already
 * constructed instance, after the constructor has registered it.
 */
package com.wellavex.provider.bll.interactor.action;

import javax.inject.Provider;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import dagger.MembersInjector;

public final class ShortVideoSubscribeInteractorInjector implements
    MembersInjector {
  private final Provider<RequestFactory> httpClientProvider;

  @Override
  public void injectMembers(Object instance) {
    // Any object that is not a ShortVideoSubscribeInteractor makes this cast throw
    // ClassCastException.
    injectFields((ShortVideoSubscribeInteractor) instance);
  }

  public ShortVideoSubscribeInteractorInjector(Provider<RequestFactory> httpClientProvider) {
    // Enforced only when assertions are enabled.
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  public static MembersInjector<ShortVideoSubscribeInteractor> create(
      Provider<RequestFactory> httpClientProvider) {
    return new ShortVideoSubscribeInteractorInjector(httpClientProvider);
  }

  public void injectFields(ShortVideoSubscribeInteractor shortVideoSubscribeInteractor) {
    if (shortVideoSubscribeInteractor == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so instances may or may not share one factory, depending
    // on the provider.
    shortVideoSubscribeInteractor.httpClient = httpClientProvider.get();
  }

}
