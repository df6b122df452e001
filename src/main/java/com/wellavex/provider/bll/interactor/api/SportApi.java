package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.sport.SportClassifyComb;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;

import io.reactivex.q;

import java.util.List;

public interface SportApi {

    q<List<HomeRowEntity>> getSportHomeRows();

    q<HomeTopRecommendComb> getSportTopRecommend();

    /**
     * This returns a List, unlike the single MoviesClassifyComb in the movie APIs.
     */
    q<List<SportClassifyComb>> getSportClassify();

}
