/*
 * Sources UserInfoInteractor from InteractorModule.provideDownloadInteractor, checking the result,
 * for the component's userInfoInteractorProvider.
 */
package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.api.UserInfoInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInfoInteractorFactory implements Factory<UserInfoInteractor> {
  private final InteractorModule module;

  /**
   * The module is stored once and never replaced, so every provide call consults the same
   * InteractorModule instance.
   */
  public UserInfoInteractorFactory(InteractorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UserInfoInteractor get() {
    return provide();
  }

  public UserInfoInteractor provide() {
    return Preconditions.checkNotNull(
        module.provideDownloadInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserInfoInteractor> create(InteractorModule module) {
    return new UserInfoInteractorFactory(module);
  }
}
