/*
 * Sorts the items of rows with the listed types in place, so not-installed apps come first, and
 * returns the same row instance.
 */
package com.tv.wellavex.ui.main.app

import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM
import io.reactivex.functions.Function

/**
 * Description : 对指定类型的行按安装状态排序条目
 */
object RowItemSorter : Function<HomeAppRowVM, HomeAppRowVM> {
    override fun apply(homeAppRowVM: HomeAppRowVM): HomeAppRowVM {
        return sortItems(homeAppRowVM)
    }

    private fun sortItems(homeAppRowVM: HomeAppRowVM): HomeAppRowVM {
        val itemVMs = homeAppRowVM.itemVMs

        // toInt throws on a non-numeric type; rows of any other type keep their item order.
        when (homeAppRowVM.model.type.toInt()) {
            4, 5,
            6, 7,
            24, 22,
            23, 25 -> itemVMs.sortWith(NotInstalledFirstComparator)
        }

        return homeAppRowVM
    }


}
