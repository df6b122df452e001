package com.tv.wellavex.ui.memberbuy;

import com.dalsaria.mvparchitecture.view.Viewer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MemberBuyPresenter_Factory implements Factory<MemberBuyPresenter> {
  private final MembersInjector<MemberBuyPresenter> membersInjector;
  private final a.a.a_2<Viewer> presenterProvider;

  public MemberBuyPresenter_Factory(
      MembersInjector<MemberBuyPresenter> membersInjector,
      a.a.a_2<Viewer> presenterProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MemberBuyPresenter b() {
    return MembersInjectors.injectMembers(
        membersInjector, new MemberBuyPresenter(presenterProvider.b()));
  }

  public static Factory<MemberBuyPresenter> create(
      MembersInjector<MemberBuyPresenter> membersInjector,
      a.a.a_2<Viewer> presenterProvider) {
    return new MemberBuyPresenter_Factory(membersInjector, presenterProvider);
  }
}
