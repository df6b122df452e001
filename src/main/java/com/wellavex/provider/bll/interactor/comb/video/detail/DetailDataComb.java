/*
 * Serializable holder for a video detail screen. It takes a recommended short-video list, an actor
 * list and movie info from a DetailDataResponse and exposes them through getters only.
 */
package com.wellavex.provider.bll.interactor.comb.video.detail;

import com.wellavex.provider.dal.net.http.entity.video.detail.CommendShortVideoEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailMovieInfoEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.MovieActorEntity;
import com.wellavex.provider.dal.net.http.response.video.detail.DetailDataResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if the held lists and entities are serializable
 * too.
 */
public class DetailDataComb implements Serializable {
    private List<CommendShortVideoEntity> vdlist;
    private List<MovieActorEntity> actors;
    private DetailMovieInfoEntity info;

    /**
     * Leaves all three fields null, so each getter returns null.
     */
    public DetailDataComb() {
    }

    /**
     * The response must be non-null, or the first getter call throws NullPointerException.
     */
    public DetailDataComb(DetailDataResponse response) {
        this.vdlist = response.getVdlist();
        this.actors = response.getActors();
        this.info = response.getInfo();
    }

    public List<CommendShortVideoEntity> getVdlist() {
        return vdlist;
    }

    public List<MovieActorEntity> getActors() {
        return actors;
    }

    public DetailMovieInfoEntity getInfo() {
        return info;
    }

}
