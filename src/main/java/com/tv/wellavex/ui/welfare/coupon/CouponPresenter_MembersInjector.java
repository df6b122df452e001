package com.tv.wellavex.ui.welfare.coupon;

import a.a.a_2;
import com.wellavex.provider.bll.interactor.api.CouponApi;
import dagger.MembersInjector;

/**
 * Sets CouponPresenter.interactor, which loadCoupons dereferences. Without it, loadCoupons throws
 * NullPointerException.
 */
public final class CouponPresenter_MembersInjector implements MembersInjector<CouponPresenter> {
  private final a_2<CouponApi> interactorProvider;

  public CouponPresenter_MembersInjector(a_2<CouponApi> interactorProvider) {
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<CouponPresenter> create(a_2<CouponApi> interactorProvider) {
    return new CouponPresenter_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(CouponPresenter instance) {
    // A null target throws instead of being ignored.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.interactor = interactorProvider.b();
  }
}
