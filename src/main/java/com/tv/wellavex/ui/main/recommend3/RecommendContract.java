/*
 * Defines the two interfaces between the recommendation screen and its presenter: the view
 * receives the top recommendation, sport classifications, app rows and error state, while the
 * presenter side adds nothing to the base Presenter.
 */
package com.tv.wellavex.ui.main.recommend3;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.sport.SportClassifyComb;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import java.util.List;

public interface RecommendContract {

    interface RecommendViewContract extends View2 {
        void showTopRecommend(HomeTopRecommendComb topRecommend);

        void showSportClassify(List<SportClassifyComb> sportClassifies);

        void showError(boolean isNet);

        void showAppRows(List<HomeAppRowVM> apps);
    }

    interface RecommendPresenterContract extends Presenter {
    }
}
