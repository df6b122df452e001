/*
 * Builds reactive requests for an album (topic) screen: loading its data, loading realtime collect
 * info and toggling collection. Each public method picks an endpoint path, adds parameters and
 * gets an Observable of a typed response. It then switches delivery to the scheduler from
 * SchedulerCompat.mainThread() and passes a mapper to the base class's responseTransformer. Only
 * toAlbumData reshapes data; the other mappers wrap or replace the response.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.bll.interactor.comb.album.AlbumDataComb;
import com.wellavex.provider.bll.interactor.comb.album.AlbumListBeanComb;
import com.wellavex.provider.bll.interactor.comb.album.CollectInfoComb;
import com.wellavex.provider.dal.net.http.api.ApiEndpoints;
import com.wellavex.provider.dal.net.http.entity.album.AlbumDataEntity;
import com.wellavex.provider.dal.net.http.entity.album.AlbumListBeanEntity;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import com.wellavex.provider.dal.net.http.response.album.AlbumListDataResponse;
import com.wellavex.provider.dal.net.http.response.album.CollectInfoResponse;
import com.wellavex.provider.dal.util.StringUtils;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class AlbumInteractor extends BaseInteractor implements com.wellavex.provider.bll.interactor.api
        .AlbumInteractor {

    /**
     * Created here with its own RequestFactory rather than left for an injector, so an instance
     * can issue requests right after construction.
     */
    RequestFactory http = new RequestFactory();

    @Override
    public Observable<AlbumDataComb> loadAlbumData(String id, String number) {
        // The caller's id is sent as "topicId" and number as "topId". observeOn comes before
        // compose, so operators the transformer adds run after the switch to the main-thread
        // scheduler.
        return http.fromPath(ApiEndpoints.TopicPaths.TOPIC_LIST).get()
                .addParameter("topicId", id)
                .addParameter("topId", number)
                .observable(AlbumListDataResponse.class)
                .observeOn(SchedulerCompat.mainThread())
                .compose(responseTransformer(this::toAlbumData));
    }

    @Override
    public Observable<CollectInfoComb> loadCollectInfo(final String topId, String topicId) {
        // Sends topId as "aid" and topicId as "pgtype"; "times" carries the current epoch
        // milliseconds, so each call sends a fresh value.
        return http.fromPath(ApiEndpoints.TopicPaths.REALTIME).post()
                .addParameter("aid", topId)
                .addParameter("pgtype", topicId)
                .addParameter("times", System.currentTimeMillis())
                .observable(CollectInfoResponse.class)
                .observeOn(SchedulerCompat.mainThread())
                .compose(responseTransformer(AlbumInteractor::toCollectInfo));
    }

    private static CollectInfoComb toCollectInfo(CollectInfoResponse response) {
        return new CollectInfoComb(response.getItems());
    }

    @Override
    public Observable<Boolean> collectAlbum(final String id, boolean isCollect) {
        // isCollect true sends type "2", false sends "1". The emitted Boolean comes from
        // toSuccess, not from the response body.
        return http.fromPath(ApiEndpoints.TopicPaths.TOPIC_COLLECT).post()
                .addParameter("topicid", id)
                .addParameter("type", isCollect ? "2" : "1")
                .observable(BaseHttpResponse.class)
                .observeOn(SchedulerCompat.mainThread())
                .compose(responseTransformer(AlbumInteractor::toSuccess));
    }

    /**
     * Returns true for any response that reaches it without reading it.
     */
    private static Boolean toSuccess(BaseHttpResponse response) {
        return true;
    }

    /**
     * Copies six header fields into a new AlbumDataEntity, then wraps each film in an
     * AlbumListBeanComb flagged false, keeping server order. Example: three films with viewmore
     * "1" give four items, the last flagged true around an empty entity; with viewmore "0" they
     * give three. The film list must be non-null, or the loop throws NullPointerException.
     */
    private AlbumDataComb toAlbumData(AlbumListDataResponse response) {
        AlbumDataEntity albumDataEntity = new AlbumDataEntity();
        albumDataEntity.setBgimg(response.getBgimg());
        albumDataEntity.setCatName(response.getCatName());
        albumDataEntity.setParam1(response.getParam1());
        albumDataEntity.setTopId(response.getTopId());
        albumDataEntity.setViewmore(response.getViewmore());
        albumDataEntity.setVodid(response.getVodid());
        List<AlbumListBeanEntity> originAlbumList = response.getFilmlist();
        List<AlbumListBeanComb> albumList = new ArrayList<>();
        for (AlbumListBeanEntity albumListBeanEntity : originAlbumList) {
            albumList.add(new AlbumListBeanComb(false, albumListBeanEntity));
        }
        // "1" means a trailing "view more" item is appended
        if (StringUtils.isEqual("1", response.getViewmore())) {
            albumList.add(new AlbumListBeanComb(true, new AlbumListBeanEntity()));
        }
        return new AlbumDataComb(albumDataEntity, albumList);
    }
}
