package com.tv.wellavex.ui.main.variety;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.view.View2;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import java.util.List;

/*******
 * 栏目
 */
class VarietyContract {
    //栏目 Presenter
    interface VarietyContractPresenter extends Presenter {
    }

    //栏 View
    interface VarietyContractView extends View2 {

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
