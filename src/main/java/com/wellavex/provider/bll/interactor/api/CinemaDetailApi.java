package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.bll.interactor.comb.cinemadetail.CinemaMovieCommentsComb;
import com.wellavex.provider.bll.interactor.comb.cinemadetail.CinemaMovieDetailComb;

import io.reactivex.Observable;

public interface CinemaDetailApi {
    Observable<CinemaMovieDetailComb> getCinemaMovieDetail(String movieId);
    /**
     * Comments are keyed by the movie id plus an int page.
     */
    Observable<CinemaMovieCommentsComb> getCinemaMovieComments(String movieId,int page);
}
