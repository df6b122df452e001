/*
 * Dagger members injector that sets MemberBuyActivity.presenter from its provider, fetching a
 * presenter from the provider on each injection.
 */
package com.tv.wellavex.ui.memberbuy;

import dagger.MembersInjector;

public final class MemberBuyActivity_MembersInjector implements MembersInjector<MemberBuyActivity> {
  private final javax.inject.Provider<MemberBuyPresenter> presenterProvider;

  public MemberBuyActivity_MembersInjector(javax.inject.Provider<MemberBuyPresenter> presenterProvider) {
    // The assert only checks when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MemberBuyActivity> create(
      javax.inject.Provider<MemberBuyPresenter> presenterProvider) {
    return new MemberBuyActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MemberBuyActivity instance) {
    if (instance == null) {
      // A null target fails before the provider is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

}
