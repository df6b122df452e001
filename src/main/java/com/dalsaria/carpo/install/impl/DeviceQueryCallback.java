/*
 * Decides the next step after adb lists devices, using only the first online device name. If
 * nothing is online, the installer makes one connect attempt and then reports a failure. If a
 * device is found, it runs install or uninstall based on the data's isInstall flag.
 */
package com.dalsaria.carpo.install.impl;

import android.text.TextUtils;

import com.dalsaria.carpo.core.InstallCallback;
import com.dalsaria.carpo.core.InstallData;
import com.dalsaria.carpo.shell.bean.DeviceBean;
import com.dalsaria.carpo.shell.callback.ResultCallback;

class DeviceQueryCallback extends ResultCallback<DeviceBean> {
    final AdbInstaller installer;
    final InstallData data;
    final InstallCallback listener;

    DeviceQueryCallback(AdbInstaller installer, InstallData data, InstallCallback listener) {
        this.installer = installer;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public void onSuccess(DeviceBean bean) {
        // A null bean ends the chain without any callback.
        if (null != bean) {
            String deviceName = bean.getFirstOnlineDeviceName();
            if (TextUtils.isEmpty(deviceName)) {
                // Example: the first query is empty and connected is false, so a connect starts.
                // If the second query is also empty, connected is now true, and the failure below
                // is reported.
                if (!installer.connected) {
                    installer.connectAndInstall(data, listener);
                    return;
                }
                if (null != listener) {
                    data.setInstallingMsg("has no devices online");
                    listener.onFailure(data);
                }
            } else {
                // isInstall picks the action, so uninstall requests go through the same device
                // selection as installs.
                if (data.isInstall()) {
                    installer.installOnDevice(deviceName, data, listener);
                } else {
                    installer.uninstallOnDevice(deviceName, data, listener);
                }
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
