/*
 * Builds a new CouponPresenter on each get call. It constructs the presenter with the view from
 * viewProvider, then runs the members injector so that interactor is set before the presenter is
 * returned. The view must be a CouponContract.View, or the cast in the presenter's constructor
 * throws ClassCastException.
 */
package com.tv.wellavex.ui.welfare.coupon;

import javax.inject.Provider;
import com.dalsaria.mvparchitecture.view.View2;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CouponPresenter_Factory implements Factory<CouponPresenter> {
  private final MembersInjector<CouponPresenter> presenterMembersInjector;

  private final Provider<View2> viewProvider;

  public CouponPresenter_Factory(
      MembersInjector<CouponPresenter> presenterMembersInjector, Provider<View2> viewProvider) {
    // These null checks only run when Java assertions are enabled.
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public CouponPresenter get() {
    return MembersInjectors.injectMembers(
        presenterMembersInjector, new CouponPresenter(viewProvider.get()));
  }

  public static Factory<CouponPresenter> create(
      MembersInjector<CouponPresenter> presenterMembersInjector, Provider<View2> viewProvider) {
    return new CouponPresenter_Factory(presenterMembersInjector, viewProvider);
  }
}
