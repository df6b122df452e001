/*
 * Supplies HomeRowsApi through InteractorModule.provideRecommendInteractor, which builds a
 * HomeExtraInteractor.
 */
package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.api.HomeRowsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecommendInteractorFactory implements Factory<HomeRowsApi> {
  private final InteractorModule module;

  @Override
  public HomeRowsApi get() {
    // A fresh instance per get(), since neither this class nor the module keeps one; null throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRecommendInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public RecommendInteractorFactory(InteractorModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<HomeRowsApi> create(InteractorModule module) {
    return new RecommendInteractorFactory(module);
  }
}
