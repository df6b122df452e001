/*
 * Splits one cinema movie detail entity into the parts a detail view shows: a header comb and an
 * intro comb, each built from the whole entity, plus the actor list and the movie's cid. All four
 * are filled once in the constructor; afterwards each setter replaces one part on its own, so the
 * parts need not stay consistent with each other.
 */
package com.wellavex.provider.bll.interactor.comb.cinemadetail;

import com.wellavex.provider.dal.net.http.entity.cinemadetail.CinemaMovieActorEntity;
import com.wellavex.provider.dal.net.http.entity.cinemadetail.CinemaMovieDetailEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 电影详情
 */
public class CinemaMovieDetailComb implements Serializable {
    private CinemaMovieHeaderComb headerComb;
    private CinemaMovieIntroComb introComb;
    private List<CinemaMovieActorEntity> artors;

    private String cid;     // 影院中影片ID

    /**
     * entity must be non-null. The header and intro are new objects built from it, while the actor
     * list reference is kept as given.
     */
    public CinemaMovieDetailComb(CinemaMovieDetailEntity entity) {
        this.headerComb = new CinemaMovieHeaderComb(entity);
        this.introComb = new CinemaMovieIntroComb(entity);
        this.artors = entity.getActors();
        this.cid = entity.getCid();
    }

    public CinemaMovieHeaderComb getHeaderComb() {
        return headerComb;
    }

    public void setHeaderComb(CinemaMovieHeaderComb headerComb) {
        this.headerComb = headerComb;
    }

    public CinemaMovieIntroComb getIntroComb() {
        return introComb;
    }

    public void setIntroComb(CinemaMovieIntroComb introComb) {
        this.introComb = introComb;
    }

    public List<CinemaMovieActorEntity> getArtors() {
        return artors;
    }

    public void setArtors(List<CinemaMovieActorEntity> artors) {
        this.artors = artors;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * cid is left out of this string form.
     */
    @Override
    public String toString() {
        return "CinemaMovieDetailComb{" +
                "headerComb=" + headerComb +
                ", introComb=" + introComb +
                ", artors=" + artors +
                '}';
    }
}
