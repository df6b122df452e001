/*
 * Carries one page of comments on a cinema film, with its paging numbers, on top of the shared
 * code and message envelope.
 */
package com.wellavex.provider.dal.net.http.response.cinemadetail;

import com.wellavex.provider.dal.net.http.entity.cinemadetail.CinemaMovieCommentEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

/**
 * A page of the viewer comments of a cinema film.
 */
public class CinemaMovieCommentsResponse extends BaseHttpResponse {

    /**
     * Comparing page with totalPage tells the caller whether more pages remain. Both are ints, so
     * they read 0 when never set.
     */
    private int page;
    private int totalPage;
    private List<CinemaMovieCommentEntity> comments;

    public int getPage() {
        return page;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<CinemaMovieCommentEntity> getComments() {
        return comments;
    }
}
