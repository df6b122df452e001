/*
 * Dagger factory that adapts InteractorModule.provideLiveInteractor to Factory<HomeMainApi>;
 * create and the constructor only store the module, and each get() calls it.
 */
package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.api.HomeMainApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls provideLiveInteractor on every get(), giving a new HomeMainApi each time; null throws
 * NullPointerException.
 */
public final class HomeMainApiFactory implements Factory<HomeMainApi> {
  private final InteractorModule module;

  @Override
  public HomeMainApi get() {
    return Preconditions.checkNotNull(
        module.provideLiveInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public HomeMainApiFactory(InteractorModule module) {
    // Checked only when assertions are enabled; otherwise a null module shows up as a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
  }

  public static Factory<HomeMainApi> create(InteractorModule module) {
    return new HomeMainApiFactory(module);
  }
}
