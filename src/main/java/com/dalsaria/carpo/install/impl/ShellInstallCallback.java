/*
 * Maps the result of an adb install on the chosen device to the caller's InstallCallback. Success
 * sets code 1 and calls onSuccess. A failed install passes the bean's failure message to
 * onFailure, and a command error passes its text. It mirrors PmInstallCallback but serves the adb
 * path.
 */
package com.dalsaria.carpo.install.impl;

import com.dalsaria.carpo.core.InstallCallback;
import com.dalsaria.carpo.core.InstallData;
import com.dalsaria.carpo.shell.bean.InstallBean;
import com.dalsaria.carpo.shell.callback.ResultCallback;

class ShellInstallCallback extends ResultCallback<InstallBean> {
    final AdbInstaller installer;
    final InstallCallback listener;
    final InstallData data;

    ShellInstallCallback(AdbInstaller installer, InstallCallback listener, InstallData data) {
        this.installer = installer;
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void onSuccess(InstallBean installBean) {
        if (installBean.isSuccess()) {
            if (null != listener) {
                data.setResult(1);
                listener.onSuccess(data);
            }
        } else {
            if (null != listener) {
                data.setInstallingMsg(installBean.getFailureMessage());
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
