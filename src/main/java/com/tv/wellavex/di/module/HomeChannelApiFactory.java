/*
 * Turns InteractorModule.provideSubscribeInteractor into a Factory of HomeChannelApi, which
 * AppComponentImpl.initialize creates once through the static create method.
 */
package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.api.HomeChannelApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeChannelApiFactory implements Factory<HomeChannelApi> {
  private final InteractorModule module;

  /**
   * The assert checks the module only when assertions are enabled. Otherwise a null module shows
   * up later, as a NullPointerException from provide.
   */
  public HomeChannelApiFactory(InteractorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HomeChannelApi get() {
    return provide();
  }

  public HomeChannelApi provide() {
    return Preconditions.checkNotNull(
        module.provideSubscribeInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeChannelApi> create(InteractorModule module) {
    return new HomeChannelApiFactory(module);
  }
}
