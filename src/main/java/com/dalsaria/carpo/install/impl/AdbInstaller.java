package com.dalsaria.carpo.install.impl;

import android.content.Context;
import android.text.TextUtils;

import com.dalsaria.carpo.core.InstallCallback;
import com.dalsaria.carpo.core.InstallData;
import com.dalsaria.carpo.install.Installer;
import com.dalsaria.carpo.shell.AdbCommands;

public class AdbInstaller implements Installer {

    /**
     * This package-visible flag is shared with the callbacks. It becomes true once a connect
     * attempt has returned, and nothing in this class clears it, so a later empty device list is a
     * failure and does not trigger another connect.
     */
    boolean connected = false;


    @Override
    public void install(Context context, InstallData installData, InstallCallback callback) {
        // A null installData returns without calling the callback, so the caller hears nothing.
        if (installData != null) {
            if (TextUtils.isEmpty(installData.getFile())) {
                if (null != callback) {
                    installData.setResultMsg("filePath is null.");
                    // -1 marks a missing file path, and the text goes into the result message
                    // field.
                    installData.setResult(-1);
                    callback.onFailure(installData);
                }
                return;
            }
            queryDevices(callback, installData);
        }
    }

    @Override
    public void uninstall(Context context, InstallData installData, InstallCallback callback) {
        if (null == installData || TextUtils.isEmpty(installData.getPackageName())) {
            if (null != callback) {
                if (null == installData) {
                    // A placeholder uninstall record is created so the callback still gets a
                    // non-null object to carry the -2 code.
                    installData = InstallData.getEmptyUnInstallData();
                }
                installData.setResult(-2);
                installData.setInstallingMsg("installData is null or packageName is null");
                callback.onFailure(installData);
            }
            return;
        }
        // From here the chain is the same as for install, and DeviceQueryCallback reads isInstall
        // on the data to choose uninstall.
        queryDevices(callback, installData);

    }

    void connectAndInstall(final InstallData installData, InstallCallback listener) {
        //连接设备
        AdbCommands.connect("127.0.0.1", new AdbConnectCallback(this, listener, installData));
    }

    void queryDevices(InstallCallback listener, final InstallData installData) {
        //查询可用设备
        AdbCommands.listDevices(new DeviceQueryCallback(this, installData, listener));
    }

    void uninstallOnDevice(String deviceName, final InstallData installData, final InstallCallback listener) {
        //远程设备卸载
        AdbCommands.uninstallOnDevice(deviceName, installData.getPackageName(), new AdbUninstallCallback(this, listener, installData));
    }

    void installOnDevice(String deviceName, final InstallData installData, final InstallCallback listener) {
        //远程设备安装
        AdbCommands.installOnDevice(deviceName, installData.getFile(), new ShellInstallCallback(this, listener, installData));
    }
}
