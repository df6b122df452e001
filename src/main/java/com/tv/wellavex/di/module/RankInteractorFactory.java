/*
 * Supplies HomeTopRecommendApi through InteractorModule.provideRankInteractor, which builds a
 * HomeRecommendInteractor; RankingInteractorFactory, by contrast, supplies CouponApi.
 */
package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.api.HomeTopRecommendApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RankInteractorFactory implements Factory<HomeTopRecommendApi> {
  private final InteractorModule module;

  @Override
  public HomeTopRecommendApi get() {
    // Each get() calls the module anew, and null is turned into NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRankInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public RankInteractorFactory(InteractorModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<HomeTopRecommendApi> create(InteractorModule module) {
    return new RankInteractorFactory(module);
  }
}
