/*
 * Sets CouponActivity's presenter field from a provider, taking a value from the provider on every
 * injectMembers call.
 */
package com.tv.wellavex.ui.welfare.coupon;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class CouponActivity_MembersInjector implements MembersInjector<CouponActivity> {
  private final Provider<CouponPresenter> presenterProvider;

  public CouponActivity_MembersInjector(Provider<CouponPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CouponActivity> create(Provider<CouponPresenter> presenterProvider) {
    return new CouponActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CouponActivity instance) {
    // A null target fails at once with NullPointerException instead of later, when presenter is
    // first used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
