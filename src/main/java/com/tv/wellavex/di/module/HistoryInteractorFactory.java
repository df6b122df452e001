/*
 * Supplies HotShowingApi through InteractorModule.provideHistoryInteractor, which builds a
 * HotShowingInteractor.
 */
package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.api.HotShowingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HistoryInteractorFactory implements Factory<HotShowingApi> {
  private final InteractorModule module;

  @Override
  public HotShowingApi get() {
    // Each get() creates a new instance; a null from the module is turned into
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideHistoryInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public HistoryInteractorFactory(InteractorModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<HotShowingApi> create(InteractorModule module) {
    return new HistoryInteractorFactory(module);
  }
}
