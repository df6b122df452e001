/*
 * Declares the video detail page's loads as Observables: the detail home item, anthologies, actor
 * movies, player items, recommendations, combined detail data and danmu lists. Three of them are
 * keyed by an aid String; the rest take other keys or none.
 */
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
     * Takes no arguments, unlike every other method in this interface.
     */
    Observable<HomeItemEntity> getDetailHomeItem();

    /**
     * Keyed by aid alone; getPlayerItems and getDanmus take the same aid.
     */
    Observable<List<AnthologyEntity>> getAnthologies(String aid);

    /**
     * Keyed by actor and cid, not by aid.
     */
    Observable<List<ActorMovieEntity>> getActorMovies(String actor, String cid);

    /**
     * Three Strings in a fixed order: aid, player, installed. Swapping them still compiles.
     */
    Observable<List<PlayerItemDetailEntity>> getPlayerItems(String aid, String player, String installed);

    /**
     * Keyed by pgid alone, unlike the aid-keyed loads.
     */
    Observable<List<DetailRecommendEntity>> getDetailRecommends(String pgid);

    /**
     * Keyed by the video id and the player.
     */
    Observable<DetailDataComb> getDetailData(String id, String player);

    /**
     * Returns a whole list per aid, whereas the live room danmu call returns one entity per room
     * and breakpoint.
     */
    Observable<List<DanmuEntity>> getDanmus(String aid);
}
