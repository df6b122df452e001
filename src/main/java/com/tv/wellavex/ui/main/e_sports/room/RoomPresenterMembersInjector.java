/*
 * Sets RoomPresenter's interactor field from a Provider of LiveRoomApi, and the presenter's load
 * methods depend on that field.
 */
package com.tv.wellavex.ui.main.e_sports.room;

import com.wellavex.provider.bll.interactor.api.LiveRoomApi;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class RoomPresenterMembersInjector implements MembersInjector<RoomPresenter> {
  private final Provider<LiveRoomApi> interactorProvider;

  public RoomPresenterMembersInjector(Provider<LiveRoomApi> interactorProvider) {
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<RoomPresenter> create(Provider<LiveRoomApi> interactorProvider) {
    return new RoomPresenterMembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(RoomPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on each call, so whether presenters share one LiveRoomApi depends on
    // the provider.
    instance.interactor = interactorProvider.get();
  }
}
