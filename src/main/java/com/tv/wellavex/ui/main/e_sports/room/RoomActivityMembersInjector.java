/*
 * Fills RoomActivity's presenter field from a Provider of RoomPresenter, and create is a static
 * shorthand for the constructor.
 */
package com.tv.wellavex.ui.main.e_sports.room;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RoomActivityMembersInjector implements MembersInjector<RoomActivity> {
  private final Provider<RoomPresenter> presenterProvider;

  public RoomActivityMembersInjector(Provider<RoomPresenter> presenterProvider) {
    // This null check is an assert, so it runs only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RoomActivity> create(Provider<RoomPresenter> presenterProvider) {
    return new RoomActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RoomActivity instance) {
    // A null activity fails fast with NullPointerException before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on every call; whatever it returns overwrites presenter.
    instance.presenter = presenterProvider.get();
  }
}
