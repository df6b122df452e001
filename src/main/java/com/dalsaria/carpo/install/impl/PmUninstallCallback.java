/*
 * Maps the result of a local shell uninstall to the caller's InstallCallback. Success uses code 3,
 * and a failure uses the bean's result text as its message. If the command itself errors, the
 * error text is passed on.
 */
package com.dalsaria.carpo.install.impl;

import com.dalsaria.carpo.core.InstallCallback;
import com.dalsaria.carpo.core.InstallData;
import com.dalsaria.carpo.shell.bean.UninstallBean;
import com.dalsaria.carpo.shell.callback.ResultCallback;

class PmUninstallCallback extends ResultCallback<UninstallBean> {
    final PackageManagerInstaller installer;
    final InstallData data;
    final InstallCallback listener;

    PmUninstallCallback(PackageManagerInstaller installer, InstallData data, InstallCallback listener) {
        this.installer = installer;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public void onSuccess(UninstallBean uninstallBean) {
        if (uninstallBean.isSuccess()) {
            // The code is written before the listener check, so the data holds 3 even when no
            // listener is told.
            data.setResult(3);
            if (null != listener) {
                listener.onSuccess(data);
            }
        } else {
            if (null != listener) {
                // The getResult text becomes the message, and the result code is left unchanged
                // here, whereas the adb uninstall callback sets -2.
                data.setInstallingMsg(uninstallBean.getResult());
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
