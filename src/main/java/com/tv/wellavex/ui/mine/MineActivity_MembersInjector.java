/*
 * Dagger members injector that sets MineActivity.presenter from its provider, taking a fresh get()
 * each time; the assert checks only with assertions enabled, and a null target throws.
 */
package com.tv.wellavex.ui.mine;

import dagger.MembersInjector;

public final class MineActivity_MembersInjector implements MembersInjector<MineActivity> {
  private final javax.inject.Provider<MinePresenter> presenterProvider;

  public MineActivity_MembersInjector(javax.inject.Provider<MinePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MineActivity> create(
      javax.inject.Provider<MinePresenter> presenterProvider) {
    return new MineActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MineActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

}
