/*
 * Declares the contract between the main screen and its presenter: View2 lists the callbacks that
 * the presenter's subscribers invoke with push data, tabs, exit info or errors, and Presenter adds
 * nothing to BasePresenter.
 */
package com.tv.wellavex.ui.main;

import com.dalsaria.mvparchitecture.presenter.BasePresenter;
import com.wellavex.provider.dal.net.http.entity.MainExitInfoEntity;
import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.wellavex.provider.dal.net.http.entity.mainpush.MainPushEntity;

import java.util.List;

class MainContract {

    interface View2 extends com.dalsaria.mvparchitecture.view.View2 {

        void showPush(MainPushEntity entity);

        /**
         * Receives both request errors and the error that TabSubscriber builds when the tab list
         * comes back empty.
         */
        void showError(Throwable e);

        void showTabs(List<MainTabEntity> tabEntities);

        void showExitInfo(List<MainExitInfoEntity> info);
    }

    interface Presenter extends BasePresenter {

    }

}
