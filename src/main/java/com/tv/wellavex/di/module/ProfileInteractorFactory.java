/*
 * Supplies LiveChannelApi through InteractorModule.provideProfileInteractor, which builds a
 * LiveChannelMenuInteractor.
 */
package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.api.LiveChannelApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileInteractorFactory implements Factory<LiveChannelApi> {
  private final InteractorModule module;

  @Override
  public LiveChannelApi get() {
    // Nothing is cached, so repeated get() calls return distinct objects; a null result fails with
    // NullPointerException and this message.
    return Preconditions.checkNotNull(
        module.provideProfileInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public ProfileInteractorFactory(InteractorModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<LiveChannelApi> create(InteractorModule module) {
    return new ProfileInteractorFactory(module);
  }
}
