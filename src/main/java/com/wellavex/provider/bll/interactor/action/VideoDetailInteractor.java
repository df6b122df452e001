/*
 * Video-detail requests built on the injected RequestFactory. Most methods issue a GET to a
 * VideoPaths path, apply the shared network schedulers transformer, and pass responseTransformer a
 * mapper that pulls a list or a combined object out of the parsed response. Two private helpers do
 * the non-trivial extraction: one guards against a null response or null data, and one walks three
 * levels of first elements. httpClient is set by the injector only after construction and
 * registration.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.bll.interactor.api.VideoDetailApi;
import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.bll.interactor.comb.video.detail.DetailDataComb;
import com.wellavex.provider.dal.net.http.api.ApiEndpoints.VideoPaths;
import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.ActorMovieEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DanmuEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailRecommendEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.PlayerItemDetailEntity;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.net.http.response.home.HomeExtraDataResponse;
import com.wellavex.provider.dal.net.http.response.video.detail.ActorMovieResponse;
import com.wellavex.provider.dal.net.http.response.video.detail.DanmuResponse;
import com.wellavex.provider.dal.net.http.response.video.detail.DetailDataResponse;
import com.wellavex.provider.dal.net.http.response.video.detail.DetailPlayerOrderResponse;
import com.wellavex.provider.dal.net.http.response.video.detail.DetailRecommendResponse;
import com.wellavex.provider.dal.net.http.response.video.detail.VideoListResponse;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;

import java.util.List;

import io.reactivex.Observable;

public class VideoDetailInteractor extends BaseInteractor implements VideoDetailApi {

    /**
     * Package-private so the injector in this package can assign it. It stays null until
     * injection.
     */
    RequestFactory httpClient;

    public VideoDetailInteractor() {
        // Registration happens before member injection, so the registry briefly holds an instance
        // whose httpClient is still null.
        getInteractorRegistry().registerVideoDetail(this);
    }

    /**
     * These calls apply SchedulerCompat.networkSchedulers() through compose(...), while
     * getDetailHomeItem uses subscribeOn(SchedulerCompat.network()).
     */
    @Override
    public Observable<List<ActorMovieEntity>> getActorMovies(String actor, String cid) {
        return httpClient.fromPath(VideoPaths.BY_ACTOR)
                .get()
                .addParameter("actor", actor)
                .addParameter("cid", cid)
                .observable(ActorMovieResponse.class)
                .compose(SchedulerCompat.networkSchedulers())
                .compose(this.responseTransformer(ActorMovieResponse::getItems));
    }

    @Override
    public Observable<List<PlayerItemDetailEntity>> getPlayerItems(String aid, String player, String installed) {
        // aid, player and installed are all forwarded as plain strings. The emitted list is
        // DetailPlayerOrderResponse.getItems.
        return httpClient.fromPath(VideoPaths.PLAYERS)
                .get()
                .addParameter("aid", aid)
                .addParameter("player", player)
                .addParameter("installed", installed)
                .observable(DetailPlayerOrderResponse.class)
                .compose(SchedulerCompat.networkSchedulers())
                .compose(this.responseTransformer(DetailPlayerOrderResponse::getItems));
    }

    @Override
    public Observable<List<AnthologyEntity>> getAnthologies(String aid) {
        // Only aid is sent. The emitted episode list is VideoListResponse.getItems.
        return httpClient.fromPath(VideoPaths.EPISODES)
                .get()
                .addParameter("aid", aid)
                .observable(VideoListResponse.class)
                .compose(SchedulerCompat.networkSchedulers())
                .compose(this.responseTransformer(VideoListResponse::getItems));
    }

    @Override
    public Observable<List<DetailRecommendEntity>> getDetailRecommends(String pgid) {
        // The single pgid parameter selects the recommendations. The list is taken from
        // DetailRecommendResponse.getItem.
        return httpClient.fromPath(VideoPaths.RECOMMEND)
                .get()
                .addParameter("pgid", pgid)
                .observable(DetailRecommendResponse.class)
                .compose(SchedulerCompat.networkSchedulers())
                .compose(this.responseTransformer(DetailRecommendResponse::getItem));
    }

    @Override
    public Observable<DetailDataComb> getDetailData(String id, String player) {
        // The cast gives the constructor reference an explicit Function<DetailDataResponse,
        // DetailDataComb> target type, so DetailDataComb::new binds to the constructor that takes
        // the whole DetailDataResponse.
        return httpClient.fromPath(VideoPaths.DETAIL)
                .get()
                .addParameter("id", id)
                .addParameter("player", player)
                .observable(DetailDataResponse.class)
                .compose(SchedulerCompat.networkSchedulers())
                .compose(this.responseTransformer(
                        (com.dalsaria.xfunc.function.Function<DetailDataResponse, DetailDataComb>) DetailDataComb::new));
    }

    @Override
    public Observable<List<DanmuEntity>> getDanmus(String aid) {
        // Only aid is sent. extractDanmuList handles null levels before the list is emitted.
        return httpClient.fromPath(VideoPaths.COMMENTS)
                .get()
                .addParameter("aid", aid)
                .observable(DanmuResponse.class)
                .compose(SchedulerCompat.networkSchedulers())
                .compose(this.responseTransformer(VideoDetailInteractor::extractDanmuList));
    }

    /**
     * A null response or a null data object both yield null. Otherwise the list inside data is
     * returned as is: for example, data holding a list of three entries yields those three.
     */
    private static List<DanmuEntity> extractDanmuList(DanmuResponse response) {
        if (response == null) {
            return null;
        }
        if (response.getData() == null) {
            return null;
        }
        return response.getData()
                .getList();
    }

    @Override
    public Observable<HomeItemEntity> getDetailHomeItem() {
        // Uses fromUrl and subscribeOn(SchedulerCompat.network()) rather than the
        // networkSchedulers transformer used by the other methods in this class. No parameters are
        // sent.
        return httpClient.fromUrl(VideoPaths.AD_REC)
                .get()
                .observable(HomeExtraDataResponse.class)
                .subscribeOn(SchedulerCompat.network())
                .compose(this.responseTransformer(VideoDetailInteractor::extractHomeItem));
    }

    /**
     * Returns rows[0].items[0].data[0], so rows, the first row's items and that item's data must
     * each hold at least one element; an empty list at any level makes get(0) throw
     * IndexOutOfBoundsException.
     */
    private static HomeItemEntity extractHomeItem(HomeExtraDataResponse response) {
        return response.getRows()
                .get(0)
                .getItems()
                .get(0)
                .getData()
                .get(0);
    }
}
