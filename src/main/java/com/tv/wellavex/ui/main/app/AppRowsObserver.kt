/*
 * Receives the finished row list and registers its subscription with the presenter. It then trims
 * the rows and hands the list to the view, if the view still exists.
 */
package com.tv.wellavex.ui.main.app

import com.wellavex.provider.dal.util.collection.CollectionUtils
import com.tv.wellavex.di.subscriber.AbstractSingleObserver
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM
import io.reactivex.disposables.Disposable

/**
 * Description : App页面行数据观察者
 */
class AppRowsObserver(private val presenter: AppPresenter) : AbstractSingleObserver<MutableList<HomeAppRowVM>>() {

    override fun onSubscribe(d: Disposable) {
        presenter.addDisposable(d)
    }

    override fun handleValue(homeAppRowVMList: MutableList<HomeAppRowVM>) {
        // 遍历副本，遍历过程中可从原列表移除空行
        homeAppRowVMList.toList().map {
            // The loop walks a copy, so removing from homeAppRowVMList does not disturb it; a
            // removed row is still trimmed but not shown.
            if (CollectionUtils.isEmpty(it.getItemVMs())) {
                homeAppRowVMList.remove(it)
            }
            // Caps by type: a type 22 row of 5 items keeps its first 3, while types 23 and 25 keep
            // at most 6 and 2.
            if (it.model.type == 22.toString()) {
                it.itemVMs = it.itemVMs.take(3)
            }

            if (it.model.type == 23.toString()) {
                it.itemVMs = it.itemVMs.take(6)
            }

            if (it.model.type == 25.toString()) {
                it.itemVMs = it.itemVMs.take(2)
            }
        }
        presenter.getViewRef().get()?.showAppRows(homeAppRowVMList)
    }
}
