/*
 * Supplies VipCardApi through InteractorModule.provideWatchInteractor, which builds a
 * MallVoucherInteractor.
 */
package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.api.VipCardApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WatchInteractorFactory implements Factory<VipCardApi> {
  private final InteractorModule module;

  @Override
  public VipCardApi get() {
    // No instance is kept, so each get() yields a new one; a null from the module throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideWatchInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public WatchInteractorFactory(InteractorModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<VipCardApi> create(InteractorModule module) {
    return new WatchInteractorFactory(module);
  }
}
