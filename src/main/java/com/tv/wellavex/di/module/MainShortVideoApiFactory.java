/*
 * Bridges InteractorModule.provideSettingInteractor to callers that expect a Factory of
 * MainShortVideoApi; get simply forwards to provide.
 */
package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.api.MainShortVideoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainShortVideoApiFactory implements Factory<MainShortVideoApi> {
  private final InteractorModule module;

  public MainShortVideoApiFactory(InteractorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MainShortVideoApi get() {
    return provide();
  }

  public MainShortVideoApi provide() {
    return Preconditions.checkNotNull(
        module.provideSettingInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only builds a new factory around the given module and does not invoke
   * provideSettingInteractor, so creating it during component setup is cheap.
   */
  public static Factory<MainShortVideoApi> create(InteractorModule module) {
    return new MainShortVideoApiFactory(module);
  }
}
