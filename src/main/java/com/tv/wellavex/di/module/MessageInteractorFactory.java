/*
 * Supplies SmallVideoApi through InteractorModule.provideMessageInteractor, which builds a
 * SmallVideoInteractor.
 */
package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.api.SmallVideoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageInteractorFactory implements Factory<SmallVideoApi> {
  private final InteractorModule module;

  @Override
  public SmallVideoApi get() {
    // The module is asked on every get(), so each caller gets its own instance; null is rejected
    // with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMessageInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public MessageInteractorFactory(InteractorModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<SmallVideoApi> create(InteractorModule module) {
    return new MessageInteractorFactory(module);
  }
}
