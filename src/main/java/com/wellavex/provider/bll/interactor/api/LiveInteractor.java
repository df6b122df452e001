/*
 * Declares the live module's data sources as RxJava Observables: a top section, a movie
 * classification, home-style rows and the extra rows from the live extras response, each
 * subscribed to separately.
 */
package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.bll.interactor.comb.live.LiveTopComb;
import com.wellavex.provider.bll.interactor.comb.movies.MoviesClassifyComb;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.response.live.NewLiveExtraResponse;

import java.util.List;

import io.reactivex.Observable;

/**
 * 直播模块interactor的接口类
 */
public interface LiveInteractor {
    Observable<LiveTopComb> getLiveTop();

    Observable<MoviesClassifyComb> getMoviesClassify();

    Observable<List<HomeRowEntity>> getLiveRows();

    Observable<List<NewLiveExtraResponse.RowsBean>> getLiveExtras();

}
