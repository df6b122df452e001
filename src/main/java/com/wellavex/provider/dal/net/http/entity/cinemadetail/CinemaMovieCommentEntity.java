package com.wellavex.provider.dal.net.http.entity.cinemadetail;

import java.io.Serializable;

/**
 * A viewer comment on a cinema film; score is the number of stars.
 */
public class CinemaMovieCommentEntity implements Serializable {

    private String user_name;
    private int score;
    private String comment;

    public String getUser_name() {
        return user_name;
    }

    public int getScore() {
        return score;
    }

    public String getComment() {
        return comment;
    }
}
