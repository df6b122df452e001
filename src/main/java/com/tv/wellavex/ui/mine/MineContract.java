/*
 * Contract between the Mine screen and its presenter. The view receives the more-info comb,
 * request errors, other exceptions and the built app rows; the presenter interface adds nothing to
 * the base.
 */
package com.tv.wellavex.ui.mine;

import android.support.annotation.NonNull;

import com.wellavex.provider.bll.interactor.comb.mine.MineMoreComb;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import java.util.List;

public interface MineContract {
    interface View2 extends com.dalsaria.mvparchitecture.view.View2 {
        void showMoreComb(MineMoreComb comb);

        void showError(@NonNull RxCompatException e);

        void showException(Exception e);

        void showAppRows(List<HomeAppRowVM> rows);
    }

    interface Presenter extends com.dalsaria.mvparchitecture.presenter.BasePresenter {

    }
}
