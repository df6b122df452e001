/*
 * Sets the presenter field of a VipCardListActivity from a provider, calling get() once for each
 * injectMembers call. The null check on the provider is an assert, which runs only when assertions
 * are enabled. A null activity is rejected with NullPointerException.
 */
package com.tv.wellavex.ui.welfare.vipcardlist;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class VipCardListActivity_MembersInjector implements MembersInjector<VipCardListActivity> {
  private final Provider<VipCardListPresenter> presenterProvider;

  public VipCardListActivity_MembersInjector(Provider<VipCardListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VipCardListActivity> create(Provider<VipCardListPresenter> presenterProvider) {
    return new VipCardListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VipCardListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
