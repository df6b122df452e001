/*
 * Supplies VideoDetailApi through InteractorModule.provideCategoryInteractor, which returns a new
 * VideoDetailInteractor on each get().
 */
package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.api.VideoDetailApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryInteractorFactory implements Factory<VideoDetailApi> {
  private final InteractorModule module;

  @Override
  public VideoDetailApi get() {
    return Preconditions.checkNotNull(
        module.provideCategoryInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public CategoryInteractorFactory(InteractorModule module) {
    // This assert is checked only with assertions enabled; otherwise a null module surfaces as
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
  }

  public static Factory<VideoDetailApi> create(InteractorModule module) {
    return new CategoryInteractorFactory(module);
  }
}
