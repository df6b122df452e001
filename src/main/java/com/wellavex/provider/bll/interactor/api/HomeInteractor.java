package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.sport.SportClassifyComb;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;

import java.util.List;

import io.reactivex.Observable;

/**
 * 首页
 */
public interface HomeInteractor {
    /**
     * 获取首页-Top-推荐
     */
    Observable<HomeTopRecommendComb> getTopRecommend();

    /**
     * 获取首页-Top-体育分类
     */
    Observable<List<SportClassifyComb>> getSportClassify();

    /**
     * 获取首页-Rows
     */
    Observable<List<HomeRowEntity>> getHomeRows();

    /**
     * 获取首页-热搜
     */
    Observable<String[]> getHotKeywords();

    /**
     * 获取首页-Banner
     */
    Observable<HomeRowEntity> getHomeBanner();

}
