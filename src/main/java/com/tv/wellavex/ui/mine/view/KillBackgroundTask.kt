/*
 * Kills the packages of running processes ranked below service level (a larger importance value
 * means less important), skipping any package whose name contains the excluded prefix;
 * MineSpeedView submits it to its thread pool so the work stays off the UI thread.
 */
package com.tv.wellavex.ui.mine.view

import android.app.ActivityManager
import android.content.Context
import com.tv.wellavex.TV_application

object KillBackgroundTask : Runnable {

    override fun run() {
        val am = TV_application.getInstance().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appProcessInfoList = am.runningAppProcesses
        for (i in appProcessInfoList.indices) {
            if (appProcessInfoList[i].importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
                val pkgList = appProcessInfoList[i].pkgList
                for (j in pkgList.indices) {
                    if (pkgList[j].indexOf("com.dalsaria") < 0) {
                        am.killBackgroundProcesses(pkgList[j])
                    }
                }
            }
        }
    }
}
