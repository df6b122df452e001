/*
 * Loads TV-series rows. Both methods GET a TvPaths endpoint, decode a HomeExtraDataResponse,
 * subscribe on the request scheduler and return its rows through responseTransformer, differing
 * only in endpoint. TeleplayRowInteractorFactory injects httpService after the constructor
 * registers the instance.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.bll.interactor.api.HomeRowInteractor;
import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.dal.net.http.api.ApiEndpoints.TvPaths;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.net.http.response.home.HomeExtraDataResponse;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;

import java.util.List;

import io.reactivex.Observable;

public class TeleplayRowInteractor extends BaseInteractor implements com.wellavex.provider.bll.interactor.api.TeleplayRowInteractor {

    /**
     * This stays null until injection, and both request methods dereference it.
     */
    RequestFactory httpService;

    public TeleplayRowInteractor() {
        getInteractorRegistry().registerTeleplayRow(this);
    }

    @Override
    public Observable<List<HomeRowEntity>> getRecommendRows() {
        // Recommended rows come from TvPaths.TOP, and history rows below come from TvPaths.REC.
        return httpService.fromUrl(TvPaths.TOP)
                .get()
                .observable(HomeExtraDataResponse.class)
                .subscribeOn(SchedulerCompat.requestScheduler())
                .compose(responseTransformer(HomeExtraDataResponse::getRows));
    }

    @Override
    public Observable<List<HomeRowEntity>> getHistoryRows() {
        return httpService.fromUrl(TvPaths.REC)
                .get()
                .observable(HomeExtraDataResponse.class)
                .subscribeOn(SchedulerCompat.requestScheduler())
                .compose(responseTransformer(HomeExtraDataResponse::getRows));
    }

}
