package com.tv.wellavex.ui.main.teleplay;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.view.View2;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import java.util.List;

/*******
 * 栏目
 */
class TeleplayContract {
    //栏目 Presenter
    interface TeleplayContractPresenter extends Presenter {
    }

    //栏 View
    interface TeleplayContractView extends View2 {

        /***
         * 第一组栏目
         */
        void showHomeRows(List<HomeAppRowVM> data);

        /**
         * 错误信息
         */
        void showErrorView(boolean isNetWrokError);

        /***
         * 除第一组外其他栏目
         */
        void showExtraRows(List<HomeAppRowVM> data);
    }
}
