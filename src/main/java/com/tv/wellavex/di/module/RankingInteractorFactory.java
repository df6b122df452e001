/*
 * Supplies CouponApi through InteractorModule.provideRankingInteractor, which builds a
 * CouponListInteractor.
 */
package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.api.CouponApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RankingInteractorFactory implements Factory<CouponApi> {
  private final InteractorModule module;

  @Override
  public CouponApi get() {
    return Preconditions.checkNotNull(
        module.provideRankingInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public RankingInteractorFactory(InteractorModule module) {
    // Checked only with assertions enabled; otherwise a null module shows up as
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
  }

  public static Factory<CouponApi> create(InteractorModule module) {
    return new RankingInteractorFactory(module);
  }
}
