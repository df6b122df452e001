/*
 * Keeps the three text fields of a movie detail entity that the intro needs, in a serializable
 * holder separate from the rest of the entity.
 */
package com.wellavex.provider.bll.interactor.comb.cinemadetail;

import com.wellavex.provider.dal.net.http.entity.cinemadetail.CinemaMovieDetailEntity;

import java.io.Serializable;

/**
 * 影院详情-影片-简介: director, actors and synopsis of the film.
 */
public class CinemaMovieIntroComb implements Serializable {
    private String director;
    private String actor;
    private String desc;

    /**
     * The values are read once; later changes to the entity are not seen, and a null entity
     * throws.
     */
    public CinemaMovieIntroComb(CinemaMovieDetailEntity entity) {
        this.director = entity.getDirector();
        this.actor = entity.getActor();
        this.desc = entity.getDesc();
    }

    public String getDirector() {
        return director;
    }

    public String getActor() {
        return actor;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return "CinemaMovieIntroComb{" +
                "director='" + director + '\'' +
                ", actor='" + actor + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
