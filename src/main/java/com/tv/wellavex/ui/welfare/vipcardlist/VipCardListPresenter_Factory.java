/*
 * Builds a new VipCardListPresenter on every get() call. It constructs one with the view from
 * viewProvider, then passes it through the members injector to fill the fields the constructor
 * leaves unset, and returns it. Both dependencies are checked only by assert, which runs only when
 * assertions are enabled.
 */
package com.tv.wellavex.ui.welfare.vipcardlist;

import javax.inject.Provider;
import com.dalsaria.mvparchitecture.view.View2;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class VipCardListPresenter_Factory implements Factory<VipCardListPresenter> {
  private final MembersInjector<VipCardListPresenter> membersInjector;

  private final Provider<View2> viewProvider;

  public VipCardListPresenter_Factory(
      MembersInjector<VipCardListPresenter> membersInjector,
      Provider<View2> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public VipCardListPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new VipCardListPresenter(viewProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<VipCardListPresenter> create(
      MembersInjector<VipCardListPresenter> membersInjector,
      Provider<View2> viewProvider) {
    return new VipCardListPresenter_Factory(membersInjector, viewProvider);
  }
}
