/*
 * Supplies UserApi through InteractorModule.provideTaskInteractor, which builds a UserInteractor;
 * UserInteractorFactory supplies a different type.
 */
package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.api.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskInteractorFactory implements Factory<UserApi> {
  private final InteractorModule module;

  @Override
  public UserApi get() {
    // Not cached: every get() returns a new instance, and null throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideTaskInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public TaskInteractorFactory(InteractorModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<UserApi> create(InteractorModule module) {
    return new TaskInteractorFactory(module);
  }
}
