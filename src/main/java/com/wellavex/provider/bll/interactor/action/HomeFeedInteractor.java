/*
 * Fetches home feed rows as RxJava Observables. Each method builds a GET from a VarietyPaths
 * constant, decodes the body into HomeExtraDataResponse, subscribes on the request scheduler and
 * maps the response to its row list through responseTransformer. HomeFeedInteractorFactory fills
 * in httpService after construction.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.bll.interactor.api.FeedInteractor;
import com.wellavex.provider.dal.net.http.api.ApiEndpoints.VarietyPaths;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.net.http.response.home.HomeExtraDataResponse;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;

import java.util.List;

import io.reactivex.Observable;

public class HomeFeedInteractor extends BaseInteractor implements FeedInteractor {

    /**
     * This stays null until injection, and both request methods dereference it, so injection must
     * come before any call.
     */
    RequestFactory httpService;

    public HomeFeedInteractor() {
        getInteractorRegistry().registerHomeFeed(this);
    }

    @Override
    public Observable<List<HomeRowEntity>> getFeedRows() {
        // The two methods differ only in endpoint: this one reads VarietyPaths.TOP and
        // getTopFeedRows reads VarietyPaths.REC.
        return httpService.fromUrl(VarietyPaths.TOP)
                .get()
                .observable(HomeExtraDataResponse.class)
                .subscribeOn(SchedulerCompat.requestScheduler())
                .compose(responseTransformer(HomeExtraDataResponse::getRows));
    }

    @Override
    public Observable<List<HomeRowEntity>> getTopFeedRows() {
        return httpService.fromUrl(VarietyPaths.REC)
                .get()
                .observable(HomeExtraDataResponse.class)
                .subscribeOn(SchedulerCompat.requestScheduler())
                .compose(responseTransformer(HomeExtraDataResponse::getRows));
    }
}
