/*
 * Fills the two package-private fields of an already built ESportsInteractor from the providers
 * given at construction; create is a static shorthand for the constructor.
 */
package com.wellavex.provider.bll.interactor.action;

import javax.inject.Provider;
import com.wellavex.provider.dal.db.dao.contract.LiveRoomDao;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import dagger.MembersInjector;

public final class ESportsInteractorMembersInjector
    implements MembersInjector<ESportsInteractor> {
  private final Provider<RequestFactory> httpClientProvider;

  private final Provider<LiveRoomDao> liveRoomDaoProvider;

  public ESportsInteractorMembersInjector(
      Provider<RequestFactory> httpClientProvider, Provider<LiveRoomDao> liveRoomDaoProvider) {
    // These checks run only when the JVM enables assertions; otherwise a null provider is stored
    // and fails later in injectMembers.
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert liveRoomDaoProvider != null;
    this.liveRoomDaoProvider = liveRoomDaoProvider;
  }

  public static MembersInjector<ESportsInteractor> create(
      Provider<RequestFactory> httpClientProvider, Provider<LiveRoomDao> liveRoomDaoProvider) {
    return new ESportsInteractorMembersInjector(httpClientProvider, liveRoomDaoProvider);
  }

  @Override
  public void injectMembers(ESportsInteractor instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers anew, so whether two instances share one RequestFactory or
    // LiveRoomDao depends on how the providers are scoped.
    instance.httpClient = httpClientProvider.get();
    instance.liveRoomDao = liveRoomDaoProvider.get();
  }
}
