/*
 * Adapts InteractorModule.provideTagInteractor into a Dagger Factory of FeedInteractor;
 * AppComponentImpl wraps the instance returned by create in a caching provider.
 */
package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.api.FeedInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedInteractorFactory implements Factory<FeedInteractor> {
  private final InteractorModule module;

  public FeedInteractorFactory(InteractorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FeedInteractor get() {
    return provide();
  }

  /**
   * Runs the module method again on every call and caches nothing itself; a null result throws
   * NullPointerException with the given message.
   */
  public FeedInteractor provide() {
    return Preconditions.checkNotNull(
        module.provideTagInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedInteractor> create(InteractorModule module) {
    return new FeedInteractorFactory(module);
  }
}
