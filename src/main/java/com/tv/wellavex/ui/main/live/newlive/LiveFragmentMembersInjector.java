/*
 * Fills LiveFragment's presenter field from a provider. create wraps the provider, and
 * injectMembers assigns a value taken from it to the given instance. A null instance is rejected
 * with NullPointerException. The field is package-private, so this class in the same package can
 * set it.
 */
package com.tv.wellavex.ui.main.live.newlive;

import dagger.MembersInjector;

public final class LiveFragmentMembersInjector implements MembersInjector<LiveFragment> {
  private final javax.inject.Provider<LivePresenter> presenterProvider;
  public LiveFragmentMembersInjector(javax.inject.Provider<LivePresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LiveFragment> create(javax.inject.Provider<LivePresenter> presenterProvider) {  
      return new LiveFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LiveFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
