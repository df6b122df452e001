/*
 * Dagger members injector that fills VipFragment's package-private presenter field from a
 * provider; the field must be reachable from this class for the assignment.
 */
package com.tv.wellavex.ui.main.vip;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class VipFragmentMembersInjector implements MembersInjector<VipFragment> {
  private final Provider<VipPresenter> presenterProvider;

  public VipFragmentMembersInjector(Provider<VipPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VipFragment> create(Provider<VipPresenter> presenterProvider) {  
      return new VipFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VipFragment instance) {  
    // A null fragment fails at once with NullPointerException; the constructor assert runs only
    // when assertions are enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
