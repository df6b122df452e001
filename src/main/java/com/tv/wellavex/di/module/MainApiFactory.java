/*
 * Wraps InteractorModule.provideVideoInteractor as a Factory of MainApi for AppComponentImpl.
 */
package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.api.MainApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainApiFactory implements Factory<MainApi> {
  private final InteractorModule module;

  public MainApiFactory(InteractorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MainApi get() {
    return provide();
  }

  /**
   * Each call goes to the module afresh. Sharing one MainApi depends on the DoubleCheck wrapper
   * around this factory, not on this class.
   */
  public MainApi provide() {
    return Preconditions.checkNotNull(
        module.provideVideoInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainApi> create(InteractorModule module) {
    return new MainApiFactory(module);
  }
}
