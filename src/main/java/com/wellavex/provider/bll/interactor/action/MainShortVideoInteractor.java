/*
 * Handles short-video requests: a paged top list, classification tags, subscription extras and a
 * DING action on one video. Every method POSTs to an SvdPaths constant and subscribes on the
 * request scheduler. The first three map the response through responseTransformer, while
 * getDingCai maps the raw BaseHttpResponse with plain map. MainShortVideoInteractorFactory injects
 * httpService after construction.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.bll.interactor.api.MainShortVideoApi;
import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.bll.interactor.comb.mainshortvideo.MainShortVideoTopComb;
import com.wellavex.provider.dal.net.http.api.ApiEndpoints.SvdPaths;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.DingCaiEntity;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoExtraDataEntity;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import com.wellavex.provider.dal.net.http.response.mainshortvideo.MainShortVideoExtraResponse;
import com.wellavex.provider.dal.net.http.response.mainshortvideo.MainShortVideoTopResponse;
import com.wellavex.provider.dal.net.http.response.mainshortvideo.ShortVideoClassifyInfoResponse;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;

import java.util.List;

import io.reactivex.Observable;

/**
 * 短视频相关
 */
public class MainShortVideoInteractor extends BaseInteractor implements MainShortVideoApi {

    RequestFactory httpService;

    public MainShortVideoInteractor() {
        getInteractorRegistry().registerMainShortVideo(this);
    }

    @Override
    public Observable<MainShortVideoTopComb> getMainShortVideoTop(String nextPage) {
        // nextPage is sent unchanged as the index parameter, so the caller keeps track of paging.
        return httpService.fromPath(SvdPaths.TOP)
                .post()

                .addParameter("index", nextPage)

                .observable(MainShortVideoTopResponse.class)

                .subscribeOn(SchedulerCompat.requestScheduler())

                .compose(responseTransformer(MainShortVideoTopComb::new));
    }

    @Override
    public Observable<List<ShortVideoClassifyInfoEntity>> getShortVideoClassifies() {
        // Tags come back as ShortVideoClassifyInfoResponse items, and no parameters are sent.
        return httpService.fromPath(SvdPaths.MY_TAGS)
                .post()
                .observable(ShortVideoClassifyInfoResponse.class)
                .subscribeOn(SchedulerCompat.requestScheduler())
                .compose(responseTransformer(ShortVideoClassifyInfoResponse::getItems));
    }

    @Override
    public Observable<List<ShortVideoExtraDataEntity>> getShortVideoExtras() {
        return httpService.fromPath(SvdPaths.MY_SUBSCRIBE)
                .post()
                .observable(MainShortVideoExtraResponse.class)
                .subscribeOn(SchedulerCompat.requestScheduler())
                .compose(responseTransformer(MainShortVideoExtraResponse::getItems));
    }

    @Override
    public Observable<DingCaiEntity> getDingCai(String vid, int style) {
        // style is sent as the type parameter alongside vid. Because responseTransformer is not
        // applied here, toDingCaiEntity receives the BaseHttpResponse code and message as decoded.
        return httpService.fromPath(SvdPaths.DING)
                .post()
                .addParameter("vid", vid)
                .addParameter("type", style)
                .observable(BaseHttpResponse.class)
                .subscribeOn(SchedulerCompat.requestScheduler())
                .map(MainShortVideoInteractor::toDingCaiEntity);
    }

    /**
     * Copies the message into info and the numeric code, as text, into error_code. A response with
     * code 1 and message "ok" becomes info "ok" and error_code "1".
     */
    private static DingCaiEntity toDingCaiEntity(BaseHttpResponse httpResponse) throws Exception {
        DingCaiEntity entity = new DingCaiEntity();
        entity.setInfo(httpResponse.getMessage());
        entity.setError_code(String.valueOf(httpResponse.getCode()));
        return entity;
    }

}
