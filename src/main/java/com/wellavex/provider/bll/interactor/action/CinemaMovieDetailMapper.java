/*
 * Adapts the untyped Function interface to build a CinemaMovieDetailComb from the film inside a
 * CinemaMovieDetailResponse. It keeps a reference to the interactor that created it.
 */
package com.wellavex.provider.bll.interactor.action;

import com.dalsaria.xfunc.function.Function;
import com.wellavex.provider.bll.interactor.comb.cinemadetail.CinemaMovieDetailComb;
import com.wellavex.provider.dal.net.http.response.cinemadetail.CinemaMovieDetailResponse;

class CinemaMovieDetailMapper implements Function {
    final CinemaMovieInteractor interactor;

    CinemaMovieDetailMapper(CinemaMovieInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public Object call(Object o) {
        // A wrong argument type throws ClassCastException; a null argument passes the cast and
        // then fails at getFilm().
        return toDetailComb((CinemaMovieDetailResponse) o);
    }

    public CinemaMovieDetailComb toDetailComb(CinemaMovieDetailResponse detailResponse) {
        return new CinemaMovieDetailComb(detailResponse.getFilm());
    }
}
