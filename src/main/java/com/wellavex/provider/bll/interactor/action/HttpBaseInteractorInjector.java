/*
 * Fills HttpBaseInteractor's package-private httpClient field from a Provider. It works on an
 * instance that already exists, so the interactor's constructor has already run and registered
 * itself before the field is set.
 */
package com.wellavex.provider.bll.interactor.action;

import javax.inject.Provider;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import dagger.MembersInjector;

public final class HttpBaseInteractorInjector implements MembersInjector {
  private final Provider<RequestFactory> httpClientProvider;

  @Override
  public void injectMembers(Object instance) {
    // The raw MembersInjector accepts any Object, so passing anything other than an
    // HttpBaseInteractor throws ClassCastException here.
    injectFields((HttpBaseInteractor) instance);
  }

  public HttpBaseInteractorInjector(Provider<RequestFactory> httpClientProvider) {
    // A Java assert is checked only when the JVM runs with assertions enabled. Without them, the
    // null check is skipped.
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  public static MembersInjector<HttpBaseInteractor> create(Provider<RequestFactory> httpClientProvider) {
    return new HttpBaseInteractorInjector(httpClientProvider);
  }

  public void injectFields(HttpBaseInteractor httpBaseInteractor) {
    if (httpBaseInteractor == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so each instance receives whatever the provider returns
    // at that moment.
    httpBaseInteractor.httpClient = httpClientProvider.get();
  }

}
