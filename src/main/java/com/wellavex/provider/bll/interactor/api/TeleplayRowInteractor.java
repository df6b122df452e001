/*
 * Declares two RxJava sources of home-style rows, one for recommendations and one for history.
 */
package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;

import java.util.List;

import io.reactivex.Observable;

/**
 * 首页row列表模块interactor的接口类
 */
public interface TeleplayRowInteractor {

    Observable<List<HomeRowEntity>> getRecommendRows();

    Observable<List<HomeRowEntity>> getHistoryRows();
}
