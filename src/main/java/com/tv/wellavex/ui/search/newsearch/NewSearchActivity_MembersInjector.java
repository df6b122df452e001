/*
 * Dagger members injector that fills NewSearchActivity's presenter field from a provider.
 * injectMembers works on an activity that already exists and rejects a null instance with a
 * NullPointerException.
 */
package com.tv.wellavex.ui.search.newsearch;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NewSearchActivity_MembersInjector implements MembersInjector<NewSearchActivity> {
  private final Provider<NewSearchPresenter> presenterProvider;

  public NewSearchActivity_MembersInjector(Provider<NewSearchPresenter> presenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewSearchActivity> create(Provider<NewSearchPresenter> presenterProvider) {
    return new NewSearchActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewSearchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
