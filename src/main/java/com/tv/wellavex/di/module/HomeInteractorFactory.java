/*
 * Supplies HomeInteractor through InteractorModule.providePlayInteractor, which builds a
 * HomeSportInteractor; get() delegates to provide(), which holds the null check.
 */
package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.api.HomeInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeInteractorFactory implements Factory<HomeInteractor> {
  private final InteractorModule module;

  public HomeInteractorFactory(InteractorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HomeInteractor get() {
    return provide();
  }

  /**
   * Calling provide() directly gives the same checked, uncached result as get(): a new instance
   * each time, or NullPointerException on null.
   */
  public HomeInteractor provide() {
    return Preconditions.checkNotNull(
        module.providePlayInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeInteractor> create(InteractorModule module) {
    return new HomeInteractorFactory(module);
  }
}
