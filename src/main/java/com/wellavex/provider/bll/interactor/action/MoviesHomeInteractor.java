/*
 * Fetches the three parts of a section from ApiEndpoints.MangaPaths: a top recommendation, a
 * classification and rows. Each method issues a GET on the injected RequestFactory and subscribes
 * on the io scheduler. It then hands a static mapper to the base class's responseTransformer.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.bll.interactor.api.HomeMovieApi;
import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.movies.MoviesClassifyComb;
import com.wellavex.provider.dal.net.http.api.ApiEndpoints;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.net.http.response.home.HomeExtraDataResponse;
import com.wellavex.provider.dal.net.http.response.home.HomeTopRecommendResponse;
import com.wellavex.provider.dal.net.http.response.movies.MoviesClassifyResponse;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;

import java.util.List;

import io.reactivex.Observable;

public class MoviesHomeInteractor extends BaseInteractor implements HomeMovieApi {

    /**
     * Null until MoviesHomeInteractorMembersInjector assigns it; calling any getter earlier throws
     * NullPointerException.
     */
    RequestFactory http;

    public MoviesHomeInteractor() {
        // Registration runs in the constructor, before the injector sets http.
        getInteractorRegistry().registerMoviesHome(this);
    }

    @Override
    public Observable<HomeTopRecommendComb> getMoviesTopRecommend() {
        // Only the path differs from the top recommendation calls in HomeMoviesInteractor and
        // SportInteractor.
        return this.http
                .fromUrl(ApiEndpoints.MangaPaths.TOP)
                .get()
                .observable(HomeTopRecommendResponse.class)
                .subscribeOn(SchedulerCompat.ioThread())
                .compose(responseTransformer(MoviesHomeInteractor::toHomeTopRecommend));
    }

    /**
     * Passes the whole response to HomeTopRecommendComb, the same construction
     * HomeMoviesInteractor uses through a constructor reference.
     */
    private static HomeTopRecommendComb toHomeTopRecommend(HomeTopRecommendResponse response) {
        return new HomeTopRecommendComb(response);
    }

    @Override
    public Observable<MoviesClassifyComb> getMoviesClassifyList() {
        return this.http
                .fromUrl(ApiEndpoints.MangaPaths.TYPE)
                .get()
                .observable(MoviesClassifyResponse.class)
                .subscribeOn(SchedulerCompat.ioThread())
                .compose(responseTransformer(MoviesHomeInteractor::toMoviesClassify));
    }

    /**
     * Same field selection as HomeMoviesInteractor.toMoviesClassify: id, title, cid and vod, in
     * that order.
     */
    private static MoviesClassifyComb toMoviesClassify(MoviesClassifyResponse response) {
        return new MoviesClassifyComb(response.getId(), response.getTitle(), response.getCid(), response.getVod());
    }

    @Override
    public Observable<List<HomeRowEntity>> getMoviesHomeRows() {
        return this.http
                .fromUrl(ApiEndpoints.MangaPaths.REC)
                .get()
                .observable(HomeExtraDataResponse.class)
                .subscribeOn(SchedulerCompat.ioThread())
                .compose(responseTransformer(MoviesHomeInteractor::toRows));
    }

    /**
     * Returns the row list from the response unchanged.
     */
    private static List<HomeRowEntity> toRows(HomeExtraDataResponse response) {
        return response.getRows();
    }
}
