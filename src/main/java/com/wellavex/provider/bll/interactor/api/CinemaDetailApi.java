package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.bll.interactor.comb.cinemadetail.CinemaMovieCommentsComb;
import com.wellavex.provider.bll.interactor.comb.cinemadetail.CinemaMovieDetailComb;

import io.reactivex.Observable;

public interface CinemaDetailApi {
    Observable<CinemaMovieDetailComb> getCinemaMovieDetail(String videoId);
    /**
     * Comments are keyed by sourceId plus an int page count, not by videoId.
     */
    Observable<CinemaMovieCommentsComb> getCinemaMovieComments(String sourceId,int pageCount);
}
