/*
 * Adapts AppModule.provideInteractor to Dagger's Factory: each get() calls the module again and
 * rejects a null result with NullPointerException; caching happens only in the DoubleCheck wrapper
 * built by DaggerInteractorComponent.
 */
package com.tv.wellavex.di.component;

import com.wellavex.provider.bll.interactor.api.PreferenceStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModuleFactory implements Factory<PreferenceStore> {
  private final AppModule module;

  @Override
  public PreferenceStore get() {
    return Preconditions.checkNotNull(
        module.provideInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public InteractorModuleFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<PreferenceStore> create(AppModule module) {
    return new InteractorModuleFactory(module);
  }
}
