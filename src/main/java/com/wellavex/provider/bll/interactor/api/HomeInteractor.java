package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.sport.SportClassifyComb;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;

import java.util.List;

import io.reactivex.q;

/**
 * 首页
 */
public interface HomeInteractor {
    /**
     * 获取首页-Top-推荐
     */
    q<HomeTopRecommendComb> getTopRecommend();

    /**
     * 获取首页-Top-体育分类
     */
    q<List<SportClassifyComb>> getSportClassify();

    /**
     * 获取首页-Rows
     */
    q<List<HomeRowEntity>> getHomeRows();

    /**
     * 获取首页-热搜
     */
    q<String[]> getHotKeywords();

    /**
     * 获取首页-Banner
     */
    q<HomeRowEntity> getHomeBanner();

}
