/*
 * Orders app items so that not-installed ones come before installed ones, judging each item by the
 * installed state of its first itemVMS entry.
 */
package com.tv.wellavex.ui.main.app

import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM

/**
 * 未安装的应用排在前面的比较器
 */
object NotInstalledFirstComparator : Comparator<HomeAppRowVM.HomeAppItemDataVM> {

    override fun compare(o1: HomeAppRowVM.HomeAppItemDataVM?, o2: HomeAppRowVM.HomeAppItemDataVM?): Int {
        // A null item throws through the !!.
        return compareInstalled(o1!!, o2!!)
    }

    private fun compareInstalled(o1: HomeAppRowVM.HomeAppItemDataVM, o2: HomeAppRowVM.HomeAppItemDataVM): Int {
        // An item with an empty itemVMS throws here.
        val o1Installed = o1.itemVMS[0].getViewVM().isInstalled()
        val o2Installed = o2.itemVMS[0].getViewVM().isInstalled()

        // Example: not installed against installed gives -1, equal states give 0, and installed
        // against not installed gives 1.
        return if (!o1Installed && o2Installed) {
            -1
        } else if (o1Installed == o2Installed) {
            0
        } else {
            1
        }
    }
}
