/*
 * Answers MineInteractor requests from InteractorModule.provideUpdateInteractor;
 * AppComponentImpl.initialize makes one instance of this factory per component.
 */
package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.api.MineInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MineInteractorFactory implements Factory<MineInteractor> {
  private final InteractorModule module;

  public MineInteractorFactory(InteractorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MineInteractor get() {
    return provide();
  }

  /**
   * Does the only real work in the class: it calls the module, then fails with
   * NullPointerException if the module returned null.
   */
  public MineInteractor provide() {
    return Preconditions.checkNotNull(
        module.provideUpdateInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MineInteractor> create(InteractorModule module) {
    return new MineInteractorFactory(module);
  }
}
