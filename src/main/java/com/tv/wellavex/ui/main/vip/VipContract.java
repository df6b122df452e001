/*
 * Pairs the screen's view callbacks, which VipPresenter's subscribers call with top
 * recommendations, home rows or an error, with a presenter interface that adds nothing to the base
 * Presenter.
 */
package com.tv.wellavex.ui.main.vip;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import java.util.List;

public interface VipContract {
    interface VipViewContract extends View2 {
        void showTopRecommend(HomeTopRecommendComb topRecommend);

        void showHomeRows(List<HomeAppRowVM> homeRows);

        void showError(Throwable t);
    }

    interface VipPresenterContract extends Presenter {
    }
}
