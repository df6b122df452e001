/*
 * Supplies the api SearchInteractor through InteractorModule.provideVipInteractor, which builds
 * the action SearchInteractor.
 */
package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.api.SearchInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VipInteractorFactory implements Factory<SearchInteractor> {
  private final InteractorModule module;

  @Override
  public SearchInteractor get() {
    // Each get() returns a new instance from the module; null becomes NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideVipInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public VipInteractorFactory(InteractorModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<SearchInteractor> create(InteractorModule module) {
    return new VipInteractorFactory(module);
  }
}
