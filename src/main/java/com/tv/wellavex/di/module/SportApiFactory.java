/*
 * Exposes InteractorModule.provideShareInteractor as a Factory of SportApi; AppComponentImpl
 * caches the first value it yields.
 */
package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.api.SportApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SportApiFactory implements Factory<SportApi> {
  private final InteractorModule module;

  public SportApiFactory(InteractorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SportApi get() {
    return provide();
  }

  /**
   * get and this method share one path, so direct callers of provide also get the null check, but
   * without any caching.
   */
  public SportApi provide() {
    return Preconditions.checkNotNull(
        module.provideShareInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SportApi> create(InteractorModule module) {
    return new SportApiFactory(module);
  }
}
