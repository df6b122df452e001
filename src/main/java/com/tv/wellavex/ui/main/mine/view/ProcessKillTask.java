/*
 * Runs on the gauge's executor during a boost, asking ActivityManager to kill background processes
 * of each package, in processes with importance above 300, whose name lacks the excluded prefix.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.app.ActivityManager;
import android.content.Context;

import com.tv.wellavex.TV_application;

import java.util.List;

class ProcessKillTask implements Runnable {

    final BoostProgressView boostView;

    ProcessKillTask(BoostProgressView view) {
        boostView = view;
    }

    @Override
    public void run() {
        ActivityManager am = (ActivityManager) TV_application.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance > 300) {
                for (String pkgName : process.pkgList) {
                    // Unlike getCleanableMemory, every package in the process is tested, against a
                    // shorter prefix.
                    if (pkgName.indexOf("com.dalsaria") < 0) {
                        am.killBackgroundProcesses(pkgName);
                    }
                }
            }
        }
    }

}
