/*
 * Builds RecommendPresenter instances: get constructs a presenter with the View2 from
 * viewProvider, then runs the members injector on it, so homeInteractor is set before the
 * presenter is returned. create wraps both providers, and the constructor's null checks apply only
 * when Java assertions are enabled.
 */
package com.tv.wellavex.ui.main.recommend2;

import com.dalsaria.mvparchitecture.view.View2;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class RecommendPresenter_Factory implements Factory<RecommendPresenter> {
  private final MembersInjector<RecommendPresenter> membersInjector;

  private final Provider<View2> viewProvider;

  public RecommendPresenter_Factory(
      MembersInjector<RecommendPresenter> membersInjector, Provider<View2> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public RecommendPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new RecommendPresenter(viewProvider.get()));
  }

  public static Factory<RecommendPresenter> create(
      MembersInjector<RecommendPresenter> membersInjector, Provider<View2> viewProvider) {
    return new RecommendPresenter_Factory(membersInjector, viewProvider);
  }
}
