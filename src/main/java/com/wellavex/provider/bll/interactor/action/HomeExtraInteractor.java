/*
 * Fetches two lists of home-feed rows over GET, both decoded as HomeExtraDataResponse and
 * unwrapped by its getRows through responseTransformer. The httpClient field is set by
 * HomeExtraInteractorMembersInjector after construction, so neither getter works before injection.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.bll.interactor.api.HomeRowsApi;
import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.dal.net.http.api.ApiEndpoints;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.net.http.response.home.HomeExtraDataResponse;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;

import io.reactivex.Observable;

import java.util.List;

public class HomeExtraInteractor extends BaseInteractor
    implements HomeRowsApi {

  RequestFactory httpClient;

  public HomeExtraInteractor() {
    // Registration happens in the constructor, before the injector has set httpClient.
    getInteractorRegistry().registerHomeExtra(this);
  }

  @Override public Observable<List<HomeRowEntity>> getHomeRowsPrimary() {
    // Differs from getHomeRowsSecondary only by the endpoint constant, TOP here and REC there;
    // request, decoding and scheduling are identical.
    return httpClient.fromUrl(ApiEndpoints.HomeFeedPaths.TOP)
        .get()
        .observable(HomeExtraDataResponse.class)
        .subscribeOn(SchedulerCompat.io())
        .compose(responseTransformer(HomeExtraDataResponse::getRows));
  }

  @Override public Observable<List<HomeRowEntity>> getHomeRowsSecondary() {
    return httpClient.fromUrl(ApiEndpoints.HomeFeedPaths.REC)
        .get()
        .observable(HomeExtraDataResponse.class)
        .subscribeOn(SchedulerCompat.io())
        .compose(responseTransformer(HomeExtraDataResponse::getRows));
  }
}
