/*
 * Wraps one CinemaMovieDetailEntity from an HTTP reply on top of BaseHttpResponse.
 */
package com.wellavex.provider.dal.net.http.response.cinemadetail;

import com.wellavex.provider.dal.net.http.entity.cinemadetail.CinemaMovieDetailEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class CinemaMovieDetailResponse extends BaseHttpResponse {

    /**
     * Unlike most sibling responses, the payload field is named film rather than data, so anything
     * that fills it by field name must use film.
     */
    private CinemaMovieDetailEntity film;

    public CinemaMovieDetailEntity getFilm() {
        return film;
    }

    public void setFilm(CinemaMovieDetailEntity film) {
        this.film = film;
    }
}
