/*
 * Supplies HomeMovieApi by asking InteractorModule.provideNoticeInteractor for it, with get and
 * provide returning the same checked value.
 */
package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.api.HomeMovieApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeMovieApiFactory implements Factory<HomeMovieApi> {
  private final InteractorModule module;

  public HomeMovieApiFactory(InteractorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HomeMovieApi get() {
    return provide();
  }

  /**
   * A null from provideNoticeInteractor becomes a NullPointerException here, so callers of get
   * never receive null.
   */
  public HomeMovieApi provide() {
    return Preconditions.checkNotNull(
        module.provideNoticeInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeMovieApi> create(InteractorModule module) {
    return new HomeMovieApiFactory(module);
  }
}
