/*
 * Groups the view and presenter interfaces for the hot-showing screen. The view receives either
 * the combined view model or an error flag, and the presenter interface adds nothing to Presenter.
 */
package com.tv.wellavex.ui.hotshowing;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.view.View2;
import com.tv.wellavex.ui.hotshowing.vm.HotShowingVMComb;

public class HotShowingContract {

    /*package*/ interface ContractView extends View2 {

        void showData(HotShowingVMComb dataVM);

        /**
         * isNetWork comes from RxCompatException.isNetWorkError in HotShowingPresenterSubscriber.
         */
        void showError(boolean isNetWork);

    }

    interface ContractPresenter extends Presenter {

    }
}
