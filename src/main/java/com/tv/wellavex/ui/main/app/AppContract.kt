/*
 * Pairs the app tab's view contract, which receives row view models to show, with its presenter
 * contract.
 */
package com.tv.wellavex.ui.main.app

import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM

class AppContract {
    interface View2 : com.dalsaria.mvparchitecture.view.View2 {
        fun showAppRows(appRowVMList: MutableList<out HomeAppRowVM>)
    }
    interface Presenter : com.dalsaria.mvparchitecture.presenter.BasePresenter
}
