/*
 * Sets SearchInteractor's package-private httpClient from a Provider once the interactor has been
 * constructed and registered.
 */
package com.wellavex.provider.bll.interactor.action;

import javax.inject.Provider;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import dagger.MembersInjector;

public final class SearchInteractorInjector implements MembersInjector {
  private final Provider<RequestFactory> httpClientProvider;

  @Override
  public void injectMembers(Object instance) {
    // The raw MembersInjector passes an Object, so any argument other than a SearchInteractor
    // throws ClassCastException at this cast.
    injectFields((SearchInteractor) instance);
  }

  public SearchInteractorInjector(Provider<RequestFactory> httpClientProvider) {
    // The check is skipped entirely unless the JVM runs with assertions enabled.
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  public static MembersInjector<SearchInteractor> create(Provider<RequestFactory> httpClientProvider) {
    return new SearchInteractorInjector(httpClientProvider);
  }

  public void injectFields(SearchInteractor searchInteractor) {
    if (searchInteractor == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried anew on each injection.
    searchInteractor.httpClient = httpClientProvider.get();
  }

}
