/*
 * A Dagger members injector for MainShortVideoInteractor. injectMembers forwards to
 * injectHttpService, and that method pulls a RequestFactory from the provider each time it runs.
 */
package com.wellavex.provider.bll.interactor.action;

import javax.inject.Provider;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import dagger.MembersInjector;

public final class MainShortVideoInteractorFactory implements MembersInjector<MainShortVideoInteractor> {
  private final Provider<RequestFactory> httpServiceProvider;

  public MainShortVideoInteractorFactory(Provider<RequestFactory> httpServiceProvider) {
    // Java asserts are skipped unless -ea is on, so this guard is not always enforced.
    assert httpServiceProvider != null;
    this.httpServiceProvider = httpServiceProvider;
  }

  @Override
  public void injectMembers(MainShortVideoInteractor instance) {
    injectHttpService(instance);
  }

  public static MembersInjector<MainShortVideoInteractor> create(Provider<RequestFactory> httpServiceProvider) {
    return new MainShortVideoInteractorFactory(httpServiceProvider);
  }

  public void injectHttpService(MainShortVideoInteractor instance) {
    // The target must be non-null; the provider is queried only after this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.httpService = httpServiceProvider.get();
  }
}
