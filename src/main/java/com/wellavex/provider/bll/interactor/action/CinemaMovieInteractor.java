/*
 * Fetches a film's detail and one page of its comments with GET requests keyed by the same film
 * id. Each chain first composes SchedulerCompat.defaultTransformer and then responseTransformer
 * with a freshly built mapper (CinemaMovieDetailMapper or CinemaMovieCommentsMapper) that turns
 * the typed response into a Comb. The constructor registers the instance with the interactor
 * registry, and CinemaMovieInteractorMembersInjector sets requestFactory afterwards, so injection
 * must come before either call.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.bll.interactor.api.CinemaDetailApi;
import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.bll.interactor.comb.cinemadetail.CinemaMovieCommentsComb;
import com.wellavex.provider.bll.interactor.comb.cinemadetail.CinemaMovieDetailComb;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.net.http.response.cinemadetail.CinemaMovieCommentsResponse;
import com.wellavex.provider.dal.net.http.response.cinemadetail.CinemaMovieDetailResponse;
import com.wellavex.provider.dal.net.http.api.ApiEndpoints;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;

import io.reactivex.Observable;

/**
 * 影院详情接口
 */
public class CinemaMovieInteractor extends BaseInteractor implements CinemaDetailApi {

    RequestFactory requestFactory;

    public CinemaMovieInteractor() {
        getInteractorRegistry().registerCinemaMovie(this);
    }

    @Override
    public Observable<CinemaMovieDetailComb> getCinemaMovieDetail(String movieId) {
        // A new mapper holding this interactor is created on every call rather than shared.
        return requestFactory
                .fromPath(ApiEndpoints.HotFilmPaths.DETAIL)
                .get()
                .addParameter("fid", movieId)
                .observable(CinemaMovieDetailResponse.class)
                .compose(SchedulerCompat.defaultTransformer())
                .compose(responseTransformer(new CinemaMovieDetailMapper(this)));
    }

    @Override
    public Observable<CinemaMovieCommentsComb> getCinemaMovieComments(String movieId, int page) {
        // Sends the film id and the caller's page number unchanged; any paging rule is left to the
        // server.
        return requestFactory
                .fromPath(ApiEndpoints.HotFilmPaths.COMMENT)
                .get()
                .addParameter("fid", movieId)
                .addParameter("page", page)
                .observable(CinemaMovieCommentsResponse.class)
                .compose(SchedulerCompat.defaultTransformer())
                .compose(responseTransformer(new CinemaMovieCommentsMapper(this)));
    }
}
