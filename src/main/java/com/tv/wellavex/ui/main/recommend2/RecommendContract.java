/*
 * Defines the two sides of the recommend page. The view has one callback for each loaded section
 * (top recommendations, movie classification and app rows) plus an error display that takes a
 * no-network flag, and the presenter type adds nothing to BasePresenter.
 */
package com.tv.wellavex.ui.main.recommend2;

import com.dalsaria.mvparchitecture.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.movies.MoviesClassifyComb;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import java.util.List;

public interface RecommendContract {

    interface RecommendView extends View2 {

        void showTopRecommend(HomeTopRecommendComb topRecommendComb);

        void showMoviesClassify(MoviesClassifyComb moviesClassifyComb);

        void showAppRows(List<HomeAppRowVM> rowVMs);

        void showError(boolean isNoNet);

    }

    interface RecommendPresenterContract extends BasePresenter {
    }

}
