/*
 * Wraps each row entity in a new HomeAppRowVM; the presenter's pipeline uses it between the
 * empty-row and single-installed filters.
 */
package com.tv.wellavex.ui.main.app

import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM
import io.reactivex.functions.Function

object RowToViewModelMapper : Function<HomeRowEntity, HomeAppRowVM> {
    override fun apply(homeRowEntity: HomeRowEntity): HomeAppRowVM {
        return toViewModel(homeRowEntity)
    }

    private fun toViewModel(homeRowEntity: HomeRowEntity): HomeAppRowVM {
        return HomeAppRowVM(homeRowEntity)
    }
}
