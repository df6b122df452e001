/*
 * Dagger factory for MemberBuyPresenter. Each get() builds a new presenter around the View2 taken
 * from presenterProvider and then runs the members injector on it.
 */
package com.tv.wellavex.ui.memberbuy;

import com.dalsaria.mvparchitecture.view.View2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MemberBuyPresenter_Factory implements Factory<MemberBuyPresenter> {
  private final MembersInjector<MemberBuyPresenter> membersInjector;
  private final javax.inject.Provider<View2> presenterProvider;

  public MemberBuyPresenter_Factory(
      MembersInjector<MemberBuyPresenter> membersInjector,
      javax.inject.Provider<View2> presenterProvider) {
    // The asserts only check when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MemberBuyPresenter get() {
    // Construction comes first and field injection second, so the interactor is available once
    // get() returns but not during the constructor.
    return MembersInjectors.injectMembers(
        membersInjector, new MemberBuyPresenter(presenterProvider.get()));
  }

  public static Factory<MemberBuyPresenter> create(
      MembersInjector<MemberBuyPresenter> membersInjector,
      javax.inject.Provider<View2> presenterProvider) {
    return new MemberBuyPresenter_Factory(membersInjector, presenterProvider);
  }
}
