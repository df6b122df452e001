/*
 * Supplies BuyRecordApi by calling InteractorModule.provideCacheInteractor, which builds a
 * BuyRecordInteractor.
 */
package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.api.BuyRecordApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheInteractorFactory implements Factory<BuyRecordApi> {
  private final InteractorModule module;

  @Override
  public BuyRecordApi get() {
    // Every get() makes a new instance because nothing is cached; a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideCacheInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public CacheInteractorFactory(InteractorModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<BuyRecordApi> create(InteractorModule module) {
    return new CacheInteractorFactory(module);
  }
}
