/*
 * Supplies SplashApi through InteractorModule.provideCommentInteractor, which returns a new
 * SplashInteractor.
 */
package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.api.SplashApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommentInteractorFactory implements Factory<SplashApi> {
  private final InteractorModule module;

  @Override
  public SplashApi get() {
    // The non-null check turns a null from the module into NullPointerException carrying this
    // message instead of handing null on.
    return Preconditions.checkNotNull(
        module.provideCommentInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public CommentInteractorFactory(InteractorModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<SplashApi> create(InteractorModule module) {
    return new CommentInteractorFactory(module);
  }
}
