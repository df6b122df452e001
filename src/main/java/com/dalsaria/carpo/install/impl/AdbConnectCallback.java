/*
 * Handles the result of an adb connect to the local device, which is issued when a device query
 * finds nothing online. A confirmed connection makes the installer query devices again so the
 * original install or uninstall can go on. Any other outcome is reported to the listener as a
 * failure.
 */
package com.dalsaria.carpo.install.impl;

import com.dalsaria.carpo.core.InstallCallback;
import com.dalsaria.carpo.core.InstallData;
import com.dalsaria.carpo.shell.bean.ConnectBean;
import com.dalsaria.carpo.shell.callback.ResultCallback;

class AdbConnectCallback extends ResultCallback<ConnectBean> {
    final AdbInstaller installer;
    final InstallCallback listener;
    final InstallData data;

    AdbConnectCallback(AdbInstaller installer, InstallCallback listener, InstallData data) {
        this.installer = installer;
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void onSuccess(ConnectBean connectBean) {
        // The flag is set before the outcome is checked, so the next empty device query reports a
        // failure instead of connecting again. This limits the connect-and-requery loop to one
        // round.
        installer.connected = true;
        if (null != connectBean && connectBean.isConnected()) {
            //重新查询判定可用设备
            installer.queryDevices(listener, data);
        } else {
            if (null != listener) {
                // A null bean gives the message "adb connect null fail".
                data.setInstallingMsg("adb connect " + (connectBean != null ? connectBean.getDeviceName() : null) + " fail");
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
