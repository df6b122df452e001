/*
 * A Dagger members injector for LiveInteractor. injectMembers delegates to injectHttpService,
 * which assigns httpService a value fetched from the provider on each injection.
 */
package com.wellavex.provider.bll.interactor.action;

import javax.inject.Provider;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import dagger.MembersInjector;

public final class LiveInteractorFactory implements MembersInjector<LiveInteractor> {
  private final Provider<RequestFactory> httpServiceProvider;

  public LiveInteractorFactory(Provider<RequestFactory> httpServiceProvider) {
    // This check is active only when assertions are enabled with -ea.
    assert httpServiceProvider != null;
    this.httpServiceProvider = httpServiceProvider;
  }

  @Override
  public void injectMembers(LiveInteractor instance) {
    injectHttpService(instance);
  }

  public static MembersInjector<LiveInteractor> create(Provider<RequestFactory> httpServiceProvider) {
    return new LiveInteractorFactory(httpServiceProvider);
  }

  public void injectHttpService(LiveInteractor instance) {
    if (instance == null) {
      // The null check runs before the provider is consulted.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.httpService = httpServiceProvider.get();
  }
}
