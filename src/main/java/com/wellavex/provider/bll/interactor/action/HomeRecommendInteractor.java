/*
 * Loads two parameterless home-screen feeds with GET requests: a top recommendation wrapped in
 * HomeTopRecommendComb, and a list of rows taken from HomeExtraDataResponse. Both chains subscribe
 * through SchedulerCompat and map through the inherited responseTransformer. The constructor
 * registers the instance with the interactor registry, and HomeRecommendInteractorMembersInjector
 * supplies requestFactory afterwards, so injection must complete before either call.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.bll.interactor.api.HomeTopRecommendApi;
import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.net.http.response.home.HomeExtraDataResponse;
import com.wellavex.provider.dal.net.http.response.home.HomeTopRecommendResponse;
import com.wellavex.provider.dal.net.http.api.ApiEndpoints;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;

import java.util.List;

import io.reactivex.Observable;

public class HomeRecommendInteractor extends BaseInteractor implements HomeTopRecommendApi {

    /**
     * Null until HomeRecommendInteractorMembersInjector assigns it.
     */
    RequestFactory requestFactory;

    public HomeRecommendInteractor() {
        getInteractorRegistry().registerHomeRecommend(this);
    }

    @Override
    public Observable<HomeTopRecommendComb> getHomeTopRecommend() {
        return requestFactory.fromPath(ApiEndpoints.VipPaths.TOP)
                .get()
                .observable(HomeTopRecommendResponse.class)
                .subscribeOn(SchedulerCompat.mainThreadTransformer())
                .compose(responseTransformer(HomeTopRecommendComb::new));
    }

    @Override
    public Observable<List<HomeRowEntity>> getHomeRows() {
        // Parses the same HomeExtraDataResponse type as HomeRowInteractorImpl.loadHomeRows, but
        // from a different endpoint constant.
        return requestFactory.fromPath(ApiEndpoints.VipPaths.REC)
                .get()
                .observable(HomeExtraDataResponse.class)
                .subscribeOn(SchedulerCompat.mainThreadTransformer())
                .compose(responseTransformer(HomeRecommendInteractor::extractRows));
    }

    /**
     * The raw List return type lets this reference satisfy Observable<List<HomeRowEntity>> through an
     * unchecked conversion. Element types are not checked here.
     */
    private static List<HomeRowEntity> extractRows(HomeExtraDataResponse response) {
        // The rows are returned as they are, so a null or empty list from the response is passed
        // through.
        return response.getRows();
    }
}
