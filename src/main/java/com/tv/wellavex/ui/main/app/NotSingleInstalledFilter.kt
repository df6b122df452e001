/*
 * Rejects rows that hold a single app that is already installed; every other row passes on down
 * the pipeline.
 */
package com.tv.wellavex.ui.main.app

import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM
import io.reactivex.functions.Predicate

object NotSingleInstalledFilter : Predicate<HomeAppRowVM> {
    override fun test(homeAppRowVM: HomeAppRowVM): Boolean {
        return isNotSingleInstalled(homeAppRowVM)
    }

    private fun isNotSingleInstalled(homeAppRowVM: HomeAppRowVM): Boolean {
        return !homeAppRowVM.isSingleAppAndInstalled()
    }
}
