/*
 * Fills the activity's package-visible presenter field from a PayPresenterImpl provider. create
 * wraps the provider in a new injector, and each injectMembers call assigns whatever
 * provider.get() returns at that moment.
 */
package com.tv.wellavex.ui.welfare.pay;

import dagger.MembersInjector;

public final class WelfarePayActivity_MembersInjector implements MembersInjector<com.tv.wellavex.ui.welfare.pay.WelfarePayActivity> {
  private final javax.inject.Provider<com.tv.wellavex.ui.welfare.pay.PayPresenterImpl> presenterProvider;

  public WelfarePayActivity_MembersInjector(javax.inject.Provider<com.tv.wellavex.ui.welfare.pay.PayPresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<com.tv.wellavex.ui.welfare.pay.WelfarePayActivity> create(javax.inject.Provider<com.tv.wellavex.ui.welfare.pay.PayPresenterImpl> presenterProvider) {  
      return new WelfarePayActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(com.tv.wellavex.ui.welfare.pay.WelfarePayActivity instance) {  
    // A null activity fails at once with NullPointerException instead of when the field is
    // written.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    instance.presenter = presenterProvider.get();
  }
}
