/*
 * Turns the result of an adb uninstall on a device into an InstallCallback outcome. If the command
 * succeeds, it sets code 3 and calls onSuccess. If the command ran but failed, it sets code -2 and
 * calls onFailure. If the command could not run, it passes the error text to onFailure. With no
 * listener, results are dropped.
 */
package com.dalsaria.carpo.install.impl;

import com.dalsaria.carpo.core.InstallCallback;
import com.dalsaria.carpo.core.InstallData;
import com.dalsaria.carpo.shell.bean.UninstallBean;
import com.dalsaria.carpo.shell.callback.ResultCallback;

class AdbUninstallCallback extends ResultCallback<UninstallBean> {
    final AdbInstaller installer;
    final InstallCallback listener;
    final InstallData data;

    AdbUninstallCallback(AdbInstaller installer, InstallCallback listener, InstallData data) {
        this.installer = installer;
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void onSuccess(UninstallBean uninstallBean) {
        if (uninstallBean.isSuccess()) {
            if (null != listener) {
                // 3 is the uninstall success code, the same one PmUninstallCallback uses.
                data.setResult(3);
                listener.onSuccess(data);
            }
        } else {
            if (null != listener) {
                data.setResult(-2);
                listener.onFailure(data);
            }
        }
    }

    @Override
    public void onError(String error) {
        if (null != listener) {
            data.setInstallingMsg(error);
            listener.onFailure(data);
        }
    }
}
