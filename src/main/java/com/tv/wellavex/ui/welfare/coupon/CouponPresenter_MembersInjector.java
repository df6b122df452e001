/*
 * Sets CouponPresenter's interactor field from a provider. CouponPresenter_Factory calls it right
 * after constructing each presenter.
 */
package com.tv.wellavex.ui.welfare.coupon;

import javax.inject.Provider;
import com.wellavex.provider.bll.interactor.api.CouponApi;
import dagger.MembersInjector;

public final class CouponPresenter_MembersInjector implements MembersInjector<CouponPresenter> {
  private final Provider<CouponApi> interactorProvider;

  public CouponPresenter_MembersInjector(Provider<CouponApi> interactorProvider) {
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<CouponPresenter> create(Provider<CouponApi> interactorProvider) {
    return new CouponPresenter_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(CouponPresenter instance) {
    // A null target throws NullPointerException. Otherwise the provider's get supplies the value
    // on each call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.interactor = interactorProvider.get();
  }
}
