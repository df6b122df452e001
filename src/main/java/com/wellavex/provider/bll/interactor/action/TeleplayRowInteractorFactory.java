/*
 * A Dagger members injector for TeleplayRowInteractor. injectMembers routes to injectHttpService,
 * which sets httpService to whatever the provider returns at that moment.
 */
package com.wellavex.provider.bll.interactor.action;

import javax.inject.Provider;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import dagger.MembersInjector;

public final class TeleplayRowInteractorFactory implements MembersInjector<TeleplayRowInteractor> {
  private final Provider<RequestFactory> httpServiceProvider;

  public TeleplayRowInteractorFactory(Provider<RequestFactory> httpServiceProvider) {
    // Assertions are checked only under -ea, so this does not guarantee a non-null provider.
    assert httpServiceProvider != null;
    this.httpServiceProvider = httpServiceProvider;
  }

  @Override
  public void injectMembers(TeleplayRowInteractor instance) {
    injectHttpService(instance);
  }

  public static MembersInjector<TeleplayRowInteractor> create(Provider<RequestFactory> httpServiceProvider) {
    return new TeleplayRowInteractorFactory(httpServiceProvider);
  }

  public void injectHttpService(TeleplayRowInteractor instance) {
    // A null instance throws an NPE before the provider's get is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.httpService = httpServiceProvider.get();
  }
}
