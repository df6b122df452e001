/*
 * Sets SmallVideoInteractor's package-private httpClient from a Provider on an instance whose
 * constructor has already registered it.
 */
package com.wellavex.provider.bll.interactor.action;

import javax.inject.Provider;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import dagger.MembersInjector;

public final class SmallVideoInteractorInjector implements MembersInjector {
  private final Provider<RequestFactory> httpClientProvider;

  @Override
  public void injectMembers(Object instance) {
    // The raw interface takes Object, so a wrong argument type fails with ClassCastException at
    // this cast.
    injectFields((SmallVideoInteractor) instance);
  }

  public SmallVideoInteractorInjector(Provider<RequestFactory> httpClientProvider) {
    // The null check applies only when the JVM runs with assertions enabled.
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  public static MembersInjector<SmallVideoInteractor> create(Provider<RequestFactory> httpClientProvider) {
    return new SmallVideoInteractorInjector(httpClientProvider);
  }

  public void injectFields(SmallVideoInteractor smallVideoInteractor) {
    if (smallVideoInteractor == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Called per injection, so the factory handed over is whatever the provider yields at that
    // time.
    smallVideoInteractor.httpClient = httpClientProvider.get();
  }

}
