/*
 * Maps InteractorModule.provideTopicInteractor onto a Factory of TeleplayRowInteractor, which
 * AppComponentImpl.initialize obtains through create.
 */
package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.api.TeleplayRowInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TeleplayRowInteractorFactory implements Factory<TeleplayRowInteractor> {
  private final InteractorModule module;

  public TeleplayRowInteractorFactory(InteractorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TeleplayRowInteractor get() {
    return provide();
  }

  /**
   * Returns whatever provideTopicInteractor yields on this call, never null. Without the
   * component's DoubleCheck wrapper, each call would reach the module again.
   */
  public TeleplayRowInteractor provide() {
    return Preconditions.checkNotNull(
        module.provideTopicInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TeleplayRowInteractor> create(InteractorModule module) {
    return new TeleplayRowInteractorFactory(module);
  }
}
