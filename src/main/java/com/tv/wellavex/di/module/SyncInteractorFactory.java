/*
 * Supplies PayApi through InteractorModule.provideSyncInteractor, which builds a PayInteractor;
 * PayInteractorFactory instead supplies LiveRoomApi.
 */
package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.api.PayApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncInteractorFactory implements Factory<PayApi> {
  private final InteractorModule module;

  @Override
  public PayApi get() {
    // Each get() creates a new PayInteractor; null is rejected with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSyncInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public SyncInteractorFactory(InteractorModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<PayApi> create(InteractorModule module) {
    return new SyncInteractorFactory(module);
  }
}
