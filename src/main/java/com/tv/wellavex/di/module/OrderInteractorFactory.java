/*
 * Supplies HomeCategoryApi through InteractorModule.provideOrderInteractor, which builds a
 * MainChannelInteractor.
 */
package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.api.HomeCategoryApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderInteractorFactory implements Factory<HomeCategoryApi> {
  private final InteractorModule module;

  @Override
  public HomeCategoryApi get() {
    return Preconditions.checkNotNull(
        module.provideOrderInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public OrderInteractorFactory(InteractorModule module) {
    // Only checked when assertions are enabled, so a null module otherwise surfaces as
    // NullPointerException at get().
    assert module != null;
    this.module = module;
  }

  public static Factory<HomeCategoryApi> create(InteractorModule module) {
    return new OrderInteractorFactory(module);
  }
}
