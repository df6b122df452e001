package com.wellavex.provider.bll.interactor.action;

import a.a.a_2;
import com.wellavex.provider.dal.db.dao.contract.LiveRoomDao;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import dagger.MembersInjector;

/**
 * Sets ESportsInteractor's package-private fields from the two providers.
 */
public final class ESportsInteractorMembersInjector
    implements MembersInjector<ESportsInteractor> {
  private final a_2<RequestFactory> httpClientProvider;

  private final a_2<LiveRoomDao> liveRoomDaoProvider;

  public ESportsInteractorMembersInjector(
      a_2<RequestFactory> httpClientProvider, a_2<LiveRoomDao> liveRoomDaoProvider) {
    // These null checks are assertions, so they run only when assertions are enabled.
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert liveRoomDaoProvider != null;
    this.liveRoomDaoProvider = liveRoomDaoProvider;
  }

  public static MembersInjector<ESportsInteractor> create(
      a_2<RequestFactory> httpClientProvider, a_2<LiveRoomDao> liveRoomDaoProvider) {
    return new ESportsInteractorMembersInjector(httpClientProvider, liveRoomDaoProvider);
  }

  @Override
  public void injectMembers(ESportsInteractor instance) {
    // A null target is rejected before either provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.httpClient = httpClientProvider.b();
    instance.liveRoomDao = liveRoomDaoProvider.b();
  }
}
