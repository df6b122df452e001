/*
 * Holds everything one video detail screen shows: app id entries, recommended items, recommended
 * short videos, the actor list, the player detail entity and one PlayerItemDetailController per
 * player item. It is a plain mutable BaseBean with no logic. Every field starts null until its
 * setter runs, and each setter keeps the caller's list reference rather than a copy, so later
 * changes to that list show through the getters.
 */
package com.tv.wellavex.ui.video.detail.model;

import com.wellavex.provider.dal.net.http.entity.video.detail.CommendShortVideoEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailRecommendEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.MovieActorEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.PlayerDetailEntity;
import com.tv.wellavex.bean.BaseBean;
import com.tv.wellavex.bean.MovieAppDataBean;

import java.util.List;

public class BaseDetailData implements BaseBean {
    private List<MovieAppDataBean.AppidsEntity> appidsEntities;

    private List<DetailRecommendEntity> itemEntities;

    /**
     * 推荐短视频数据
     */
    private List<CommendShortVideoEntity> reCommendShortVideos;

    /**
     * 演员列表
     */
    private List<MovieActorEntity> movieActorses;

    /**
     * Detail entity for the player section; stays null until set, so readers must check it.
     */
    private PlayerDetailEntity playerDetailEntity;

    /**
     * Each controller wraps one player item's view model and carries its own download and install
     * state, so the screen drives each player option through its own entry here.
     */
    private List<PlayerItemDetailController> playerItemDetailDataControllers;

    public List<MovieAppDataBean.AppidsEntity> getAppidsEntities() {
        return appidsEntities;
    }

    public void setAppidsEntities(List<MovieAppDataBean.AppidsEntity> appidsEntities) {
        this.appidsEntities = appidsEntities;
    }

    public List<DetailRecommendEntity> getItemEntities() {
        return itemEntities;
    }

    public void setItemEntities(List<DetailRecommendEntity> itemEntities) {
        this.itemEntities = itemEntities;
    }

    public List<CommendShortVideoEntity> getReCommendShortVideos() {
        return reCommendShortVideos;
    }

    public void setReCommendShortVideos(List<CommendShortVideoEntity> reCommendShortVideos) {
        this.reCommendShortVideos = reCommendShortVideos;
    }

    public List<MovieActorEntity> getMovieActorses() {
        return movieActorses;
    }

    public void setMovieActorses(List<MovieActorEntity> movieActorses) {
        this.movieActorses = movieActorses;
    }

    public PlayerDetailEntity getPlayerDetailEntity() {
        return playerDetailEntity;
    }

    public void setPlayerDetailEntity(PlayerDetailEntity playerDetailEntity) {
        this.playerDetailEntity = playerDetailEntity;
    }

    public List<PlayerItemDetailController> getPlayerItemDetailDataControllers() {
        return playerItemDetailDataControllers;
    }

    public void setPlayerItemDetailDataControllers(List<PlayerItemDetailController> playerItemDetailDataControllers) {
        this.playerItemDetailDataControllers = playerItemDetailDataControllers;
    }
}
