/*
 * Supplies LiveRoomApi through InteractorModule.providePayInteractor, which builds a
 * LiveRoomInteractor.
 */
package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.api.LiveRoomApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayInteractorFactory implements Factory<LiveRoomApi> {
  private final InteractorModule module;

  @Override
  public LiveRoomApi get() {
    // Each get() yields a new instance; a null from the module throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.providePayInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public PayInteractorFactory(InteractorModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<LiveRoomApi> create(InteractorModule module) {
    return new PayInteractorFactory(module);
  }
}
