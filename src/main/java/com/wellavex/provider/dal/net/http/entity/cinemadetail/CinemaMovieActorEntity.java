/*
 * Two read-only Strings for one actor entry, set from outside the class; either reads back null
 * when absent.
 */
package com.wellavex.provider.dal.net.http.entity.cinemadetail;

import java.io.Serializable;

/**
 * An actor of a cinema film.
 */
public class CinemaMovieActorEntity implements Serializable {

    private String name;
    private String avatar;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
