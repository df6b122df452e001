/*
 * Adapts the untyped Function interface to wrap a CinemaMovieCommentsResponse in a
 * CinemaMovieCommentsComb. It keeps a reference to the interactor that created it.
 */
package com.wellavex.provider.bll.interactor.action;

import com.dalsaria.xfunc.function.Function;
import com.wellavex.provider.bll.interactor.comb.cinemadetail.CinemaMovieCommentsComb;
import com.wellavex.provider.dal.net.http.response.cinemadetail.CinemaMovieCommentsResponse;

class CinemaMovieCommentsMapper implements Function {
    final CinemaMovieInteractor interactor;

    CinemaMovieCommentsMapper(CinemaMovieInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public Object call(Object o) {
        // Any argument of another type throws ClassCastException here; null passes the cast and
        // goes on to the Comb constructor.
        return toCommentsComb((CinemaMovieCommentsResponse) o);
    }

    public CinemaMovieCommentsComb toCommentsComb(CinemaMovieCommentsResponse commentsResponse) {
        return new CinemaMovieCommentsComb(commentsResponse);
    }
}
