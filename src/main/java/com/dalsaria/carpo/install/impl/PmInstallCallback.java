/*
 * Maps the result of a local shell install to the caller's InstallCallback. If the bean reports
 * success, it sets code 1 and calls onSuccess. Otherwise it passes the bean's failure message to
 * onFailure. If the command itself errors, it passes the raw error to onFailure. Every report is
 * skipped when no listener was given.
 */
package com.dalsaria.carpo.install.impl;

import com.dalsaria.carpo.core.InstallCallback;
import com.dalsaria.carpo.core.InstallData;
import com.dalsaria.carpo.shell.bean.InstallBean;
import com.dalsaria.carpo.shell.callback.ResultCallback;

class PmInstallCallback extends ResultCallback<InstallBean> {
    final PackageManagerInstaller installer;
    final InstallCallback listener;
    final InstallData data;

    PmInstallCallback(PackageManagerInstaller installer, InstallCallback listener, InstallData data) {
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
                // This failure path leaves the result code as it was and only sets the message.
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
