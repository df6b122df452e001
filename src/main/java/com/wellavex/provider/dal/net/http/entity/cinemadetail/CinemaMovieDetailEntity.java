/*
 * Read-only holder for one film: scalar text fields plus two lists of nested entities, photos and
 * actors. score and show_btn are Strings, not numbers, so any numeric use needs parsing by the
 * caller.
 */
package com.wellavex.provider.dal.net.http.entity.cinemadetail;

import java.io.Serializable;
import java.util.List;

/**
 * A film of the cinema detail page.
 */
public class CinemaMovieDetailEntity implements Serializable {

    private String cid;
    private String title;
    private String score;
    private String show_btn;
    private String director;
    private String actor;
    private String desc;
    /**
     * Both list getters return the stored lists themselves, not copies, and return null when the
     * data had none, so check for null before iterating.
     */
    private List<CinemaMoviePhotoEntity> photo;
    private List<CinemaMovieActorEntity> actors;

    public String getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public String getScore() {
        return score;
    }

    public String getShow_btn() {
        return show_btn;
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

    public List<CinemaMoviePhotoEntity> getPhoto() {
        return photo;
    }

    public List<CinemaMovieActorEntity> getActors() {
        return actors;
    }
}
