/*
 * Builds SportPresenter instances for Dagger. Each get call takes a View2 from the context
 * provider and passes it to the presenter constructor. It then passes the new object through the
 * members injector, so the injected fields are filled before it is returned. create is a static
 * shortcut for the constructor.
 */
package com.tv.wellavex.ui.main.sport;

import javax.inject.Provider;
import com.dalsaria.mvparchitecture.view.View2;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SportPresenterFactory implements Factory {
  private final MembersInjector<SportPresenter> membersInjector;

  private final Provider<View2> contextProvider;

  /**
   * Untyped accessor that delegates to get, so it also returns a new presenter on each call.
   */
  public Object b() {
    return get();
  }

  public SportPresenterFactory(
          MembersInjector<SportPresenter> membersInjector, Provider<View2> contextProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null argument is stored
    // as is.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public SportPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new SportPresenter(contextProvider.get()));
  }

  public static Factory<SportPresenter> create(
          MembersInjector<SportPresenter> membersInjector, Provider<View2> contextProvider) {
    return new SportPresenterFactory(membersInjector, contextProvider);
  }
}
