/*
 * Declares the view and presenter roles for the film page. The view shows primary rows, secondary
 * rows or an error, and the presenter adds nothing beyond BasePresenter.
 */
package com.tv.wellavex.ui.main.film;

import com.dalsaria.mvparchitecture.presenter.BasePresenter;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import java.util.List;

class FilmContract {
    interface View extends com.dalsaria.mvparchitecture.view.View2 {
        void showTopData(List<HomeAppRowVM> list);

        void showError(boolean error);

        void showExtraData(List<HomeAppRowVM> homeAppRowVMS);
    }

    interface Presenter extends BasePresenter {

    }
}
