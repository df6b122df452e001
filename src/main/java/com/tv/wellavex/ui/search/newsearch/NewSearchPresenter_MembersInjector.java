/*
 * Dagger members injector that assigns NewSearchPresenter's interactor field from a provider after
 * the presenter has been constructed. A null instance is rejected with a NullPointerException.
 */
package com.tv.wellavex.ui.search.newsearch;

import com.wellavex.provider.bll.interactor.api.SearchInteractor;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class NewSearchPresenter_MembersInjector implements MembersInjector<NewSearchPresenter> {
  private final Provider<SearchInteractor> interactorProvider;

  public NewSearchPresenter_MembersInjector(Provider<SearchInteractor> interactorProvider) {
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<NewSearchPresenter> create(
      Provider<SearchInteractor> interactorProvider) {
    return new NewSearchPresenter_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(NewSearchPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter's load methods all call through this field, so they depend on this step having
    // run.
    instance.interactor = interactorProvider.get();
  }
}
