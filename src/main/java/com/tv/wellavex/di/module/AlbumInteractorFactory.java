/*
 * Provider that holds one InteractorModule and leaves all construction to it. The static create
 * method does the same as the constructor.
 */
package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.api.AlbumInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls provideHomeInteractor on every get(), giving a new api AlbumInteractor each time; null
 * throws NullPointerException.
 */
public final class AlbumInteractorFactory implements Factory<AlbumInteractor> {
  private final InteractorModule module;

  @Override
  public AlbumInteractor get() {
    return Preconditions.checkNotNull(
        module.provideHomeInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public AlbumInteractorFactory(InteractorModule module) {
    // The assert runs only with JVM assertions enabled. Otherwise a null module is stored and
    // fails with NullPointerException at the first get().
    assert module != null;
    this.module = module;
  }

  public static Factory<AlbumInteractor> create(InteractorModule module) {
    return new AlbumInteractorFactory(module);
  }
}
