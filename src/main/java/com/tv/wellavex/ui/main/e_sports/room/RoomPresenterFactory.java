/*
 * Builds a new RoomPresenter on every get call. It asks the view provider for a view, constructs
 * the presenter with it, and then runs the members injector so the interactor is set before the
 * presenter is returned.
 */
package com.tv.wellavex.ui.main.e_sports.room;

import com.dalsaria.mvparchitecture.view.View2;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class RoomPresenterFactory implements Factory<RoomPresenter> {
  private final MembersInjector<RoomPresenter> membersInjector;
  private final Provider<View2> viewProvider;

  public RoomPresenterFactory(MembersInjector<RoomPresenter> membersInjector, Provider<View2> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public RoomPresenter get() {
    return createPresenter();
  }

  public RoomPresenter createPresenter() {
    // MembersInjectors.injectMembers returns the same instance it injected, so the caller only
    // ever sees an injected presenter.
    return MembersInjectors.injectMembers(membersInjector, new RoomPresenter(viewProvider.get()));
  }

  public static Factory<RoomPresenter> create(MembersInjector<RoomPresenter> membersInjector, Provider<View2> viewProvider) {
    return new RoomPresenterFactory(membersInjector, viewProvider);
  }
}
