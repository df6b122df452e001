/*
 * Declares the contract between the recommend page and its presenter. The view receives the top
 * recommend data, the movie classification, the home rows, and an error signal with a network
 * flag. The presenter side adds nothing to BasePresenter.
 */
package com.tv.wellavex.ui.main.recommend;

import com.dalsaria.mvparchitecture.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.movies.MoviesClassifyComb;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import java.util.List;

public class MainContract {
    /**
     * This interface has the same name as the base interface it extends, so the base is written
     * with its full name.
     */
    interface View2 extends com.dalsaria.mvparchitecture.view.View2 {

        //显示首页顶部推荐模块
        void showTopRecommend(HomeTopRecommendComb topRecommendComb);

        //显示首页电影剧集数据
        void showMoviesClassify(MoviesClassifyComb classifyComb);

        //显示首页数据
        void showHomeRows(List<HomeAppRowVM> rows);

        //请求数据服务失败，显示重试
        void showError(boolean isNetWordError);
    }

    interface Presenter extends BasePresenter {

    }
}
