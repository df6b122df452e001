/*
 * Supplies the api HomeRowInteractor through InteractorModule.provideDetailInteractor, which
 * builds a HomeRowInteractorImpl, not the action class of the same simple name.
 */
package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.api.HomeRowInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailInteractorFactory implements Factory<HomeRowInteractor> {
  private final InteractorModule module;

  @Override
  public HomeRowInteractor get() {
    // A new instance comes back on each get(), since neither this factory nor the module caches
    // it.
    return Preconditions.checkNotNull(
        module.provideDetailInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public DetailInteractorFactory(InteractorModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<HomeRowInteractor> create(InteractorModule module) {
    return new DetailInteractorFactory(module);
  }
}
