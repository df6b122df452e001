package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.bll.interactor.comb.cinemadetail.CinemaMovieCommentsComb;
import com.wellavex.provider.bll.interactor.comb.cinemadetail.CinemaMovieDetailComb;

import io.reactivex.q;

public interface CinemaDetailApi {
    q<CinemaMovieDetailComb> getCinemaMovieDetail(String videoId);
    /**
     * Comments are keyed by sourceId plus an int page count, not by videoId.
     */
    q<CinemaMovieCommentsComb> getCinemaMovieComments(String sourceId,int pageCount);
}
