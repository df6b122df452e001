/*
 * Produces MemberBuyInteractor values from InteractorModule.provideAuthInteractor, rejecting null,
 * for the component's cached memberBuyInteractorProvider.
 */
package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.api.MemberBuyInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MemberBuyInteractorFactory implements Factory<MemberBuyInteractor> {
  private final InteractorModule module;

  public MemberBuyInteractorFactory(InteractorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MemberBuyInteractor get() {
    return provide();
  }

  /**
   * Example: if provideAuthInteractor returns null, this throws NullPointerException and the outer
   * DoubleCheck stores nothing, so the next getMemberBuyInteractor call tries the module again.
   */
  public MemberBuyInteractor provide() {
    return Preconditions.checkNotNull(
        module.provideAuthInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MemberBuyInteractor> create(InteractorModule module) {
    return new MemberBuyInteractorFactory(module);
  }
}
