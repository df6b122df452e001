/*
 * Supplies ShortVideoSubscribeApi through InteractorModule.provideUserInteractor, which builds a
 * ShortVideoSubscribeInteractor.
 */
package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.api.ShortVideoSubscribeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInteractorFactory implements Factory<ShortVideoSubscribeApi> {
  private final InteractorModule module;

  @Override
  public ShortVideoSubscribeApi get() {
    return Preconditions.checkNotNull(
        module.provideUserInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public UserInteractorFactory(InteractorModule module) {
    // Only enforced with assertions enabled; otherwise a null module fails as NullPointerException
    // at the first get().
    assert module != null;
    this.module = module;
  }

  public static Factory<ShortVideoSubscribeApi> create(InteractorModule module) {
    return new UserInteractorFactory(module);
  }
}
