package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.api.CommentApi;

import dagger.internal.Factory;

/**
 * Gives the app component its CommentApi. The interface declares no call and the module has no
 * provider for it, so every get() returns an empty implementation.
 */
public final class CommentApiFactory implements Factory<CommentApi> {
  private final InteractorModule module;

  public CommentApiFactory(InteractorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CommentApi get() {
    return new CommentApi() {
    };
  }

  public static Factory<CommentApi> create(InteractorModule module) {
    return new CommentApiFactory(module);
  }
}
