package com.tv.wellavex.ui.welfare.coupon;

import a.a.a_2;
import dagger.MembersInjector;

/**
 * Dagger MembersInjector that fills CouponActivity.presenter. That field must stay non-private for
 * the assignment below.
 */
public final class CouponActivity_MembersInjector implements MembersInjector<CouponActivity> {
  private final a_2<CouponPresenter> presenterProvider;

  public CouponActivity_MembersInjector(a_2<CouponPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CouponActivity> create(a_2<CouponPresenter> presenterProvider) {
    return new CouponActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CouponActivity instance) {
    // A null target fails immediately instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.b();
  }
}
