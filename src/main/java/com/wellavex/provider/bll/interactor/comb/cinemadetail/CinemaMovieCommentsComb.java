/*
 * Copies the paging fields and the comment list out of a comments response into a serializable
 * holder, so a page can be passed on without the response object.
 */
package com.wellavex.provider.bll.interactor.comb.cinemadetail;

import com.wellavex.provider.dal.net.http.entity.cinemadetail.CinemaMovieCommentEntity;
import com.wellavex.provider.dal.net.http.response.cinemadetail.CinemaMovieCommentsResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 影院详情-影片-评论: one page of comments, with its page number and the page count.
 */
public class CinemaMovieCommentsComb implements Serializable {
    private int page;
    private int totalPage;
    private List<CinemaMovieCommentEntity> comments;

    /**
     * Takes the list reference the response returns, not a copy; a null response throws here.
     */
    public CinemaMovieCommentsComb(CinemaMovieCommentsResponse response) {
        this.page = response.getPage();
        this.totalPage = response.getTotalPage();
        this.comments = response.getComments();
    }

    public int getPage() {
        return page;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<CinemaMovieCommentEntity> getComments() {
        return comments;
    }

    @Override
    public String toString() {
        // Prints the whole comment list, so the string grows with the page size.
        return "CinemaMovieCommentsComb{" +
                "page=" + page +
                ", totalPage=" + totalPage +
                ", comments=" + comments +
                '}';
    }
}
