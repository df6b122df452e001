/*
 * Fetches a home movie section from ApiEndpoints.ChildrenPaths: a top recommendation block, a
 * classification and a list of rows. Each method builds a GET on the injected RequestFactory and
 * types the response. It then subscribes on the scheduler from SchedulerCompat.ioThread() and
 * passes a mapper to the base class's responseTransformer.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.bll.interactor.api.HomeMainApi;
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

public class HomeMoviesInteractor extends BaseInteractor implements HomeMainApi {

    /**
     * Package-private and left null by the constructor; HomeMoviesInteractorMembersInjector
     * assigns it, and any getter called before that throws NullPointerException.
     */
    RequestFactory http;


    public HomeMoviesInteractor() {
        // Registers this instance during construction, before http has been injected, so the
        // registry can hold it while http is still null.
        getInteractorRegistry().registerHomeMovies(this);
    }

    @Override
    public Observable<HomeTopRecommendComb> getMainTopRecommend() {
        // The parsed response object itself is handed to the HomeTopRecommendComb constructor
        // through a constructor reference.
        return this.http
                .fromUrl(ApiEndpoints.ChildrenPaths.TOP)
                .get()
                .observable(HomeTopRecommendResponse.class)
                .subscribeOn(SchedulerCompat.ioThread())
                .compose(responseTransformer(HomeTopRecommendComb::new));
    }

    @Override
    public Observable<MoviesClassifyComb> getMoviesClassify() {
        return this.http
                .fromUrl(ApiEndpoints.ChildrenPaths.TYPE)
                .get()
                .observable(MoviesClassifyResponse.class)
                .subscribeOn(SchedulerCompat.ioThread())
                .compose(responseTransformer(HomeMoviesInteractor::toMoviesClassify));
    }

    /**
     * Keeps only id, title, cid and vod from the response, in that constructor order.
     */
    private static MoviesClassifyComb toMoviesClassify(MoviesClassifyResponse response) {
        return new MoviesClassifyComb(response.getId(), response.getTitle(), response.getCid(), response.getVod());
    }

    @Override
    public Observable<List<HomeRowEntity>> getHomeRowsMain() {
        // Emits the response's row list as returned by getRows.
        return this.http
                .fromUrl(ApiEndpoints.ChildrenPaths.REC)
                .get()
                .observable(HomeExtraDataResponse.class)
                .subscribeOn(SchedulerCompat.ioThread())
                .compose(responseTransformer(HomeExtraDataResponse::getRows));
    }
}
