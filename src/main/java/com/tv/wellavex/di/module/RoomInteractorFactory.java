/*
 * Supplies AppRecommendDetailApi through InteractorModule.provideRoomInteractor, which builds an
 * AppRecommendDetailInteractor.
 */
package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.api.AppRecommendDetailApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoomInteractorFactory implements Factory<AppRecommendDetailApi> {
  private final InteractorModule module;

  @Override
  public AppRecommendDetailApi get() {
    // The module is called on every get(), so instances are never shared; a null return throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideRoomInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public RoomInteractorFactory(InteractorModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<AppRecommendDetailApi> create(InteractorModule module) {
    return new RoomInteractorFactory(module);
  }
}
