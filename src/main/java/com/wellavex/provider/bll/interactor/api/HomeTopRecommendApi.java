/*
 * Declares the home top recommendation and the home rows as two parameterless Observable loads,
 * the same pair of result types HomeMainApi returns.
 */
package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;

import io.reactivex.Observable;

import java.util.List;

public interface HomeTopRecommendApi {

    Observable<HomeTopRecommendComb> getHomeTopRecommend();

    Observable<List<HomeRowEntity>> getHomeRows();
}
