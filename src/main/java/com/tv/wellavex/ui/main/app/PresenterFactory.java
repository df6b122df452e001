/*
 * Builds each AppPresenter by constructing it with a view from viewProvider and then running the
 * members injector on it. Injected fields such as appInteractor are therefore set only after the
 * constructor returns and cannot be used inside it.
 */
package com.tv.wellavex.ui.main.app;

import com.dalsaria.mvparchitecture.view.View2;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<AppPresenter> {
  private final MembersInjector<AppPresenter> presenterInjector;

  private final Provider<View2> viewProvider;

  public PresenterFactory(
      MembersInjector<AppPresenter> presenterInjector,
      Provider<View2> viewProvider) {
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public AppPresenter get() {
    // Every get call creates a new presenter and asks viewProvider again.
    return MembersInjectors.injectMembers(
        presenterInjector,
        new AppPresenter(
            viewProvider.get())
            );
  }

  public static Factory<AppPresenter> create(
      MembersInjector<AppPresenter> presenterInjector,
      Provider<View2> viewProvider) {
    return new PresenterFactory(presenterInjector, viewProvider);
  }
}
