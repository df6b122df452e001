package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.bll.interactor.comb.video.detail.DetailDataComb;
import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.ActorMovieEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DanmuEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailRecommendEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.PlayerItemDetailEntity;

import io.reactivex.Observable;

import java.util.List;

public interface VideoDetailApi {

    /**
     * Takes no id, unlike every other call here.
     */
    Observable<HomeItemEntity> getDetailHomeItem();

    Observable<List<AnthologyEntity>> getAnthologies(String movieId);

    Observable<List<ActorMovieEntity>> getActorMovies(String actorId, String movieId);

    /**
     * Three Strings in a fixed order: apiVideoId, movieId, platform. Swapping them still compiles.
     */
    Observable<List<PlayerItemDetailEntity>> getPlayerItems(String apiVideoId, String movieId, String platform);

    Observable<List<DetailRecommendEntity>> getDetailRecommends(String movieId);

    /**
     * Keyed by videoId and sourceId, while the list calls above are keyed by movieId.
     */
    Observable<DetailDataComb> getDetailData(String videoId, String sourceId);

    /**
     * This DanmuEntity is the video.detail type, not e_sports DanMuEntity.
     */
    Observable<List<DanmuEntity>> getDanmus(String sourceId);
}
