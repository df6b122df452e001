/*
 * Writes one debug line under the tag "b" for each callback of the install library's observer, and
 * does nothing else.
 */
package com.tv.wellavex.receiver;

import com.dalsaria.carpo.core.InstallData;
import com.dalsaria.carpo.core.InstallObserver;
import com.dalsaria.xlog.XLog;

public class InstallResultLogger implements InstallObserver {

    private static final String tag = "b";

    @Override
    public void onFinished(InstallData packageModel) {
        // The try block keeps an exception from the model's getters inside this callback and logs
        // it instead of letting it escape.
        try {
            XLog.debug(tag, (packageModel.getPackageName() + ": " + (packageModel.isInstall() ? "安装成功" : "安装失败")));
        } catch (Exception e) {
            XLog.logThrowable(tag, e);
        }
    }

    @Override
    public void onFailed(InstallData packageModel) {
        XLog.debug(tag, "安装失败");
    }

    @Override
    public void onStateChanged(InstallData packageModel) {
        XLog.debug(tag, "更新成功");
    }

    @Override
    public void onLog(String log) {
        XLog.debug(tag, log);
    }
}
