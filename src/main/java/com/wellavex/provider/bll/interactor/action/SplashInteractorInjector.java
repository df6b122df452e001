/*
 * Sets SplashInteractor's package-private httpClient from a Provider on an instance that has
 * already been constructed and registered.
 */
package com.wellavex.provider.bll.interactor.action;

import javax.inject.Provider;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import dagger.MembersInjector;

public final class SplashInteractorInjector implements MembersInjector {
  private final Provider<RequestFactory> httpClientProvider;

  @Override
  public void injectMembers(Object instance) {
    // An argument that is not a SplashInteractor causes a ClassCastException at this cast.
    injectFields((SplashInteractor) instance);
  }

  public SplashInteractorInjector(Provider<RequestFactory> httpClientProvider) {
    // Evaluated only when assertions are enabled in the JVM.
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  public static MembersInjector<SplashInteractor> create(Provider<RequestFactory> httpClientProvider) {
    return new SplashInteractorInjector(httpClientProvider);
  }

  public void injectFields(SplashInteractor splashInteractor) {
    if (splashInteractor == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each injection; SplashInteractor depends on nothing else.
    splashInteractor.httpClient = httpClientProvider.get();
  }

}
