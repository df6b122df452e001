/*
 * Loads two row lists for a channel screen: the primary from ApiEndpoints.MoviePaths.TOP and the
 * secondary from ApiEndpoints.MoviePaths.REC. Both parse a HomeExtraDataResponse, subscribe on the
 * io scheduler and emit getRows through the base class's responseTransformer.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.bll.interactor.api.HomeChannelApi;
import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.dal.net.http.api.ApiEndpoints;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.net.http.response.home.HomeExtraDataResponse;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;

import java.util.List;

import io.reactivex.Observable;

public class HomeRowInteractor extends BaseInteractor implements HomeChannelApi {

    /**
     * Assigned by HomeRowInteractorMembersInjector after construction; null until then, so either
     * getter would throw NullPointerException.
     */
    RequestFactory http;

    public HomeRowInteractor() {
        // Registration happens in the constructor, before http is set.
        getInteractorRegistry().registerHomeRow(this);
    }

    @Override
    public Observable<List<HomeRowEntity>> getChannelRowsPrimary() {
        // Same shape as getChannelRowsSecondary; only the path differs.
        return this.http
                .fromUrl(ApiEndpoints.MoviePaths.TOP)
                .get()
                .observable(HomeExtraDataResponse.class)
                .subscribeOn(SchedulerCompat.ioThread())
                .compose(responseTransformer(HomeExtraDataResponse::getRows));
    }

    @Override
    public Observable<List<HomeRowEntity>> getChannelRowsSecondary() {
        return this.http
                .fromUrl(ApiEndpoints.MoviePaths.REC)
                .get()
                .observable(HomeExtraDataResponse.class)
                .subscribeOn(SchedulerCompat.ioThread())
                .compose(responseTransformer(HomeExtraDataResponse::getRows));
    }
}
