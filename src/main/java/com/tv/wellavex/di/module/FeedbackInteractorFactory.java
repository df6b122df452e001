/*
 * Supplies LuckyApi through InteractorModule.provideFeedbackInteractor, which returns a new
 * LuckyInteractor.
 */
package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.api.LuckyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackInteractorFactory implements Factory<LuckyApi> {
  private final InteractorModule module;

  @Override
  public LuckyApi get() {
    return Preconditions.checkNotNull(
        module.provideFeedbackInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public FeedbackInteractorFactory(InteractorModule module) {
    // Checked only when assertions are enabled; without them a null module fails as
    // NullPointerException at the first get().
    assert module != null;
    this.module = module;
  }

  public static Factory<LuckyApi> create(InteractorModule module) {
    return new FeedbackInteractorFactory(module);
  }
}
