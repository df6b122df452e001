/*
 * Declares the two roles of the home screen: a presenter with no methods of its own beyond
 * BasePresenter, and a view that takes finished lists of row view models through two methods and
 * takes request errors through a third.
 */
package com.tv.wellavex.ui.main.home;

import android.support.annotation.NonNull;

import com.dalsaria.mvparchitecture.presenter.BasePresenter;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import java.util.List;

class HomeContract {

    interface Presenter extends BasePresenter {
    }

    interface View2 extends com.dalsaria.mvparchitecture.view.View2 {

        void showTopData(List<HomeAppRowVM> data);

        void showExtraData(List<HomeAppRowVM> data);

        void showError(@NonNull RxCompatException e);
    }
}
