/*
 * Supplies CinemaDetailApi through InteractorModule.provideFavoriteInteractor, which builds a
 * CinemaMovieInteractor.
 */
package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.api.CinemaDetailApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FavoriteInteractorFactory implements Factory<CinemaDetailApi> {
  private final InteractorModule module;

  @Override
  public CinemaDetailApi get() {
    // Each get() calls the module again, so instances are not shared; a null return throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideFavoriteInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public FavoriteInteractorFactory(InteractorModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<CinemaDetailApi> create(InteractorModule module) {
    return new FavoriteInteractorFactory(module);
  }
}
