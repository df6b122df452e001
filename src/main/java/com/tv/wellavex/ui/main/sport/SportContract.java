/*
 * Groups the two interfaces of the sport page's view and presenter pair. SportView lists the
 * callbacks that SportPresenter's observers invoke with loaded data or errors, and Presenter adds
 * nothing to BasePresenter.
 */
package com.tv.wellavex.ui.main.sport;

import com.dalsaria.mvparchitecture.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.sport.SportClassifyComb;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import java.util.List;

class SportContract {

    interface SportView extends View2 {


        void showTopRecommend(HomeTopRecommendComb data);

        void showError(boolean isNetWorkError);

        void showClassify(List<SportClassifyComb> data);

        /**
         * Carries a single row to merge into the existing extra rows, while showExtraRows replaces
         * the whole list.
         */
        void showAppRow(HomeAppRowVM pendingRow);

        void showExtraRows(List<HomeAppRowVM> data);

        /**
         * The fragment rotates through these strings on its timer and publishes the current one as
         * a SportTimeListChangeEvent.
         */
        void showTimeList(String[] topRecommendList);
    }


    interface Presenter extends BasePresenter {

    }
}
