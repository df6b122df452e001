/*
 * Installs and uninstalls packages on the current device, with no adb device selection. Install
 * runs a local shell install whose result goes to PmInstallCallback. Uninstall chooses its method
 * by API level. On newer systems it asks the platform PackageInstaller and gets the outcome as a
 * broadcast read by PmUninstallReceiver. On older systems it runs a local shell uninstall handled
 * by PmUninstallCallback.
 */
package com.dalsaria.carpo.install.impl;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.dalsaria.carpo.core.InstallCallback;
import com.dalsaria.carpo.core.InstallData;
import com.dalsaria.carpo.install.Installer;
import com.dalsaria.carpo.shell.AdbCommands;

public class PackageManagerInstaller implements Installer {


    @Override
    public void install(Context context, InstallData installData, InstallCallback callback) {
        // A null installData returns without any callback.
        if (null != installData) {
            if (TextUtils.isEmpty(installData.getFile())) {
                if (null != callback) {
                    installData.setResultMsg("filePath is null.");
                    installData.setResult(-1);
                    callback.onFailure(installData);
                }
                return;
            }
            AdbCommands.installLocal(installData.getFile(), new PmInstallCallback(this, callback, installData));
        }
    }

    @Override
    public void uninstall(Context context, InstallData installData, InstallCallback callback) {
        if (null == installData || TextUtils.isEmpty(installData.getPackageName())) {
            if (null != callback) {
                if (null == installData) {
                    installData = InstallData.getEmptyUnInstallData();
                }
                // Code -2, with the text put in the result message field, whereas the adb
                // installer uses the installing message for the same case.
                installData.setResult(-2);
                installData.setResultMsg("installData is null or packageName is null");
                callback.onFailure(installData);
            }
            return;
        }

        // LOLLIPOP or newer, matching the @RequiresApi on uninstallWithPackageInstaller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            uninstallWithPackageInstaller(context, installData, callback);
        } else {
            uninstallViaShell(installData, callback);
        }
    }

    private void uninstallViaShell(final InstallData installData, final InstallCallback listener) {
        AdbCommands.uninstallLocal(installData.getPackageName(), new PmUninstallCallback(this, installData, listener));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void uninstallWithPackageInstaller(Context context, InstallData installData, InstallCallback callback) {
        try {
            // PackageInstaller sends the outcome as a broadcast to this action, which
            // PmUninstallReceiver reads and reports to the callback.
            String action = context.getPackageName() + ".carpo.UNINSTALL_RESULT." + installData.getPackageName();
            // The receiver is registered before the uninstall starts, so the result broadcast
            // cannot arrive with nobody listening.
            context.registerReceiver(new PmUninstallReceiver(installData, callback), new IntentFilter(action));
            // setPackage limits delivery of the broadcast to this app's own receivers.
            Intent intent = new Intent(action).setPackage(context.getPackageName());
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
            PackageInstaller mPackageInstaller = context.getPackageManager().getPackageInstaller();
            // This call returns at once, and the outcome arrives later as a broadcast through the
            // PendingIntent.
            mPackageInstaller.uninstall(installData.getPackageName(), pendingIntent.getIntentSender());
        } catch (Exception e) {
            if (null != callback) {
                installData.setInstallingMsg("PM uninstall " + e.toString());
                callback.onFailure(installData);
            }
        }
    }
}
