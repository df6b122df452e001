/*
 * Fills LiveRoomInteractor's two package-private fields, the request factory and the room DAO,
 * from their Providers on an instance that already exists.
 */
package com.wellavex.provider.bll.interactor.action;

import javax.inject.Provider;
import com.wellavex.provider.dal.db.dao.contract.LiveRoomDao;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import dagger.MembersInjector;

public final class LiveRoomInteractorInjector implements MembersInjector {
  private final Provider<RequestFactory> httpClientProvider;

  private final Provider<LiveRoomDao> liveRoomDaoProvider;

  @Override
  public void injectMembers(Object instance) {
    // The raw MembersInjector signature takes Object, so a non-LiveRoomInteractor argument fails
    // with ClassCastException at this cast.
    injectFields((LiveRoomInteractor) instance);
  }

  public LiveRoomInteractorInjector(
      Provider<RequestFactory> httpClientProvider,
      Provider<LiveRoomDao> liveRoomDaoProvider) {
    // Each provider is checked only when assertions are enabled, and each check sits right before
    // the assignment it guards.
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert liveRoomDaoProvider != null;
    this.liveRoomDaoProvider = liveRoomDaoProvider;
  }

  /**
   * The parameter order matches the constructor, so both arguments are Providers and must not be
   * swapped.
   */
  public static MembersInjector<LiveRoomInteractor> create(
      Provider<RequestFactory> httpClientProvider,
      Provider<LiveRoomDao> liveRoomDaoProvider) {
    return new LiveRoomInteractorInjector(httpClientProvider, liveRoomDaoProvider);
  }

  public void injectFields(LiveRoomInteractor liveRoomInteractor) {
    if (liveRoomInteractor == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both providers are asked on every call, so re-injecting an instance replaces both references
    // with whatever the providers return then.
    liveRoomInteractor.httpClient = httpClientProvider.get();
    liveRoomInteractor.liveRoomDao = liveRoomDaoProvider.get();
  }

}
