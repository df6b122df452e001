package com.wellavex.provider.bll.interactor.action;

import javax.inject.Provider;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import dagger.MembersInjector;

public final class HomeSportInteractorFactory implements MembersInjector<HomeSportInteractor> {
  private final Provider<RequestFactory> httpServiceProvider;

  public HomeSportInteractorFactory(Provider<RequestFactory> httpServiceProvider) {
    // Only checked when assertions are enabled; otherwise a null provider is stored and fails at
    // the first injection.
    assert httpServiceProvider != null;
    this.httpServiceProvider = httpServiceProvider;
  }

  @Override
  public void injectMembers(HomeSportInteractor instance) {
    injectHttpService(instance);
  }

  public static MembersInjector<HomeSportInteractor> create(Provider<RequestFactory> httpServiceProvider) {
    return new HomeSportInteractorFactory(httpServiceProvider);
  }

  /**
   * Throws on a null instance, then assigns the package-private field directly from the provider.
   */
  public void injectHttpService(HomeSportInteractor instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.httpService = httpServiceProvider.get();
  }
}
