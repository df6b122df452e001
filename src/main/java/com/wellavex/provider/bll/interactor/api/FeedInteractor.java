package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;

import java.util.List;

import io.reactivex.Observable;

/**
 * 推荐
 */
public interface FeedInteractor {

    //获取推荐页row列表
    Observable<List<HomeRowEntity>> getFeedRows();

    //获取推荐页Top推荐位
    Observable<List<HomeRowEntity>> getTopFeedRows();

}
