/*
 * Supplies the api LiveInteractor through InteractorModule.provideHistoryListInteractor, which
 * builds the action LiveInteractor; get() forwards to provide().
 */
package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.api.LiveInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveInteractorFactory implements Factory<LiveInteractor> {
  private final InteractorModule module;

  public LiveInteractorFactory(InteractorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LiveInteractor get() {
    return provide();
  }

  /**
   * Not cached: each call goes back to the module, and a null result throws NullPointerException
   * with this message.
   */
  public LiveInteractor provide() {
    return Preconditions.checkNotNull(
        module.provideHistoryListInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LiveInteractor> create(InteractorModule module) {
    return new LiveInteractorFactory(module);
  }
}
