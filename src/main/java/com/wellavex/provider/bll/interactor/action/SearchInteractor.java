/*
 * Runs search requests through the injected RequestFactory. Each method issues a GET, parses the
 * body into a response type, subscribes on the network scheduler and maps it via
 * responseTransformer. Two of the methods hit the same search endpoint and differ only in the
 * topId they send and in how much of the response they keep: the keyword search keeps both nav
 * tabs and videos, while the scoped search keeps videos only. httpClient is null until
 * SearchInteractorInjector runs after construction.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.bll.interactor.api.SearchApi;
import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.dal.net.http.entity.search_new.HotSearchEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchAllResultEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchLikeRecEntity;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.net.http.response.search_new.NewSearchHotResponse;
import com.wellavex.provider.dal.net.http.response.search_new.NewSearchLikeRecResponse;
import com.wellavex.provider.dal.net.http.response.search_new.NewSearchResultResponse;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;

import java.util.List;

import io.reactivex.Observable;

public class SearchInteractor extends BaseInteractor implements SearchApi {

    RequestFactory httpClient;

    public SearchInteractor() {
        getInteractorRegistry().registerSearch(this);
    }

    @Override
    public Observable<List<HotSearchEntity>> getHotSearchList() {
        // Sends no parameters. The whole data list from NewSearchHotResponse is emitted.
        return httpClient.fromUrl("/Admin/AppsouVEncrypt/sou_top")
                .get()
                .observable(NewSearchHotResponse.class)
                .subscribeOn(SchedulerCompat.network())
                .compose(this.responseTransformer(NewSearchHotResponse::getData));
    }

    @Override
    public Observable<NewSearchAllResultEntity> searchByKeyword(String sokey, int page) {
        // topId is fixed at 0 here. For example, searchByKeyword("abc", 2) sends topId=0,
        // sokey=abc, page=2.
        return httpClient.fromUrl("/Admin/AppsouVEncrypt/sou_new")
                .get()
                .addParameter("topId", 0)
                .addParameter("sokey", sokey)
                .addParameter("page", page)
                .observable(NewSearchResultResponse.class)
                .subscribeOn(SchedulerCompat.network())
                .compose(this.responseTransformer(SearchInteractor::toAllResultEntity));
    }

    /**
     * Fills both the tab list from getNav and the video list from getData, so the caller receives
     * the navigation along with the first results.
     */
    private static NewSearchAllResultEntity toAllResultEntity(NewSearchResultResponse response) {
        NewSearchAllResultEntity entity = new NewSearchAllResultEntity();
        entity.setTabEntityList(response.getNav());
        entity.setVideoEntityList(response.getData());
        return entity;
    }

    @Override
    public Observable<NewSearchAllResultEntity> searchAll(int topId, String sokey, int page) {
        // Same endpoint as searchByKeyword, but the caller picks topId. For example, searchAll(3,
        // "abc", 1) sends topId=3, sokey=abc, page=1.
        return httpClient.fromUrl("/Admin/AppsouVEncrypt/sou_new")
                .get()
                .addParameter("topId", topId)
                .addParameter("sokey", sokey)
                .addParameter("page", page)
                .observable(NewSearchResultResponse.class)
                .subscribeOn(SchedulerCompat.network())
                .compose(this.responseTransformer(SearchInteractor::toVideoResultEntity));
    }

    /**
     * Only the video list is set. The tab list of the returned entity is left at whatever
     * NewSearchAllResultEntity's constructor gives it.
     */
    private static NewSearchAllResultEntity toVideoResultEntity(NewSearchResultResponse response) {
        NewSearchAllResultEntity entity = new NewSearchAllResultEntity();
        entity.setVideoEntityList(response.getData());
        return entity;
    }

    @Override
    public Observable<List<NewSearchLikeRecEntity>> getLikeRecList() {
        // Sends no parameters. The emitted list is NewSearchLikeRecResponse.getRows.
        return httpClient.fromUrl("/v2/fastsourec/likerec")
                .get()
                .observable(NewSearchLikeRecResponse.class)
                .subscribeOn(SchedulerCompat.network())
                .compose(this.responseTransformer(NewSearchLikeRecResponse::getRows));
    }
}
