/*
 * Fetches live-section data: a top block, a category, recommended rows and bottom extras. Each
 * method sends a GET to a literal path, decodes the typed response, subscribes on the request
 * scheduler and maps the response through responseTransformer. Two private static mappers reshape
 * the top and category responses by fixed list positions. LiveInteractorFactory sets httpService
 * after the constructor has registered the instance.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.bll.interactor.comb.live.LiveTopComb;
import com.wellavex.provider.bll.interactor.comb.movies.MoviesClassifyComb;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.net.http.response.home.HomeExtraDataResponse;
import com.wellavex.provider.dal.net.http.response.live.NewLiveCateResponse;
import com.wellavex.provider.dal.net.http.response.live.NewLiveExtraResponse;
import com.wellavex.provider.dal.net.http.response.live.NewLiveTopResponse;
import com.wellavex.provider.dal.net.http.response.movies.MoviesClassifyResponse;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;

import java.util.List;

import io.reactivex.Observable;

public class LiveInteractor extends BaseInteractor implements com.wellavex.provider.bll.interactor.api.LiveInteractor {

    RequestFactory httpService;

    public LiveInteractor() {
        getInteractorRegistry().registerLive(this);
    }

    @Override
    public Observable<LiveTopComb> getLiveTop() {
        return httpService.fromUrl("/v2/fastsoun/livetop")
                .get()
                .observable(NewLiveTopResponse.class)
                .subscribeOn(SchedulerCompat.requestScheduler())
                .compose(responseTransformer(LiveInteractor::toLiveTopComb));
    }

    /**
     * Reads fixed positions: the left data is the first data entry of items[0], and items[1].data
     * serves as both the right list and the app entity list. The response needs at least two
     * items, with a non-empty data list in the first, or get throws IndexOutOfBoundsException.
     */
    private static LiveTopComb toLiveTopComb(NewLiveTopResponse liveTopResponse) {
        LiveTopComb liveTopComb = new LiveTopComb();
        liveTopComb.setId(liveTopResponse.getId());
        liveTopComb.setLeftData(liveTopResponse.getItems().get(0).getData().get(0));
        liveTopComb.setRightList(liveTopResponse.getItems().get(1).getData());
        liveTopComb.setAppEntityList(liveTopResponse.getItems().get(1).getData());
        return liveTopComb;
    }

    @Override
    public Observable<MoviesClassifyComb> getMoviesClassify() {
        return httpService.fromUrl("/v2/fastsourec/livetype")
                .get()
                .observable(NewLiveCateResponse.class)
                .subscribeOn(SchedulerCompat.requestScheduler())
                .compose(responseTransformer(LiveInteractor::toLiveClassifyComb));

    }

    /**
     * Only the first entry of data is used, and an empty data list throws
     * IndexOutOfBoundsException. That entry's id, title, cid and items feed the MoviesClassifyComb
     * constructor.
     */
    private static MoviesClassifyComb toLiveClassifyComb(NewLiveCateResponse newLiveCateResponse) {
        MoviesClassifyResponse response = newLiveCateResponse.getData().get(0);
        return new MoviesClassifyComb(response.getId(),response.getTitle() ,response.getCid(),response.getItems());
    }

    @Override
    public Observable<List<HomeRowEntity>> getLiveRows() {
        return httpService.fromUrl("/v2/fastsourec/liverec")
                .get()
                .observable(HomeExtraDataResponse.class)
                .subscribeOn(SchedulerCompat.requestScheduler())
                .compose(responseTransformer(HomeExtraDataResponse::getRows));
    }

    @Override
    public Observable<List<NewLiveExtraResponse.RowsBean>> getLiveExtras() {
        // The row beans come straight from NewLiveExtraResponse.getRows with no further mapping.
        return httpService.fromUrl("/v2/fastsoun/getlivebottom")
                .get()
                .observable(NewLiveExtraResponse.class)
                .subscribeOn(SchedulerCompat.requestScheduler())
                .compose(responseTransformer(NewLiveExtraResponse::getRows));
    }
}
