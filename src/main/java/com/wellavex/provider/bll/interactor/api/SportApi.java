/*
 * Declares the sports home loads as parameterless Observables: rows, top recommendation and
 * classifies. Unlike HomeMainApi's single classify comb, the classify result here is a list.
 */
package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.sport.SportClassifyComb;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;

import io.reactivex.Observable;

import java.util.List;

public interface SportApi {

    Observable<List<HomeRowEntity>> getSportHomeRows();

    Observable<HomeTopRecommendComb> getSportTopRecommend();

    Observable<List<SportClassifyComb>> getSportClassify();

}
