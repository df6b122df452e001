/*
 * Groups the detail page data carried in one response: the movie's info object, its actor list and
 * a list of recommended short videos kept in vdlist.
 */
package com.wellavex.provider.dal.net.http.response.video.detail;

import com.wellavex.provider.dal.net.http.entity.video.detail.CommendShortVideoEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailMovieInfoEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.MovieActorEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

/**
 * 详情页电影相关数据
 */
public class DetailDataResponse extends BaseHttpResponse {

    private DetailMovieInfoEntity info;
    private List<MovieActorEntity> actors;
    /**
     * Recommended short videos; like info and actors, this field stays null until its setter is
     * called, so readers check each one separately.
     */
    private List<CommendShortVideoEntity> vdlist;

    public List<CommendShortVideoEntity> getVdlist() {
        return vdlist;
    }

    public void setVdlist(List<CommendShortVideoEntity> vdlist) {
        this.vdlist = vdlist;
    }

    public List<MovieActorEntity> getActors() {
        return actors;
    }

    public void setActors(List<MovieActorEntity> actors) {
        this.actors = actors;
    }

    public DetailMovieInfoEntity getInfo() {
        return info;
    }

    public void setInfo(DetailMovieInfoEntity info) {
        this.info = info;
    }
}
