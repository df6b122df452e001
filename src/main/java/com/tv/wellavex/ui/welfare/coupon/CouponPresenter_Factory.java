package com.tv.wellavex.ui.welfare.coupon;

import a.a.a_2;
import com.dalsaria.mvparchitecture.view.View2;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * The CouponPresenter constructor takes only the view. Its interactor comes from
 * presenterMembersInjector, not from this constructor call.
 */
public final class CouponPresenter_Factory implements Factory<CouponPresenter> {
  private final MembersInjector<CouponPresenter> presenterMembersInjector;

  private final a_2<View2> viewProvider;

  public CouponPresenter_Factory(
      MembersInjector<CouponPresenter> presenterMembersInjector, a_2<View2> viewProvider) {
    // These asserts take effect only when assertions are enabled. Otherwise null providers are
    // accepted here.
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public CouponPresenter b() {
    return MembersInjectors.a(
        presenterMembersInjector, new CouponPresenter(viewProvider.b()));
  }

  public static Factory<CouponPresenter> create(
      MembersInjector<CouponPresenter> presenterMembersInjector, a_2<View2> viewProvider) {
    return new CouponPresenter_Factory(presenterMembersInjector, viewProvider);
  }
}
