/*
 * Supplies LiveSportApi through InteractorModule.provideChannelInteractor, which builds an
 * ESportsInteractor; create() just wraps the module.
 */
package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.api.LiveSportApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChannelInteractorFactory implements Factory<LiveSportApi> {
  private final InteractorModule module;

  @Override
  public LiveSportApi get() {
    // Calls the module on every get(), so callers receive a fresh instance each time; null is
    // rejected with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideChannelInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public ChannelInteractorFactory(InteractorModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<LiveSportApi> create(InteractorModule module) {
    return new ChannelInteractorFactory(module);
  }
}
