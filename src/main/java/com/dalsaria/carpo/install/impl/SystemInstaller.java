/*
 * Hands installs and uninstalls to the system's own screens through intents. Install checks that
 * the APK exists, then looks for an activity that handles a view intent with the package archive
 * type. On newer systems it falls back to the install-package action, and it starts the activity
 * it finds after a delay. Uninstall resolves a delete intent for the package. The callback is used
 * only for failures, so once a screen is started, nothing here reports the outcome.
 */
package com.dalsaria.carpo.install.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.dalsaria.carpo.core.CarpoManager;
import com.dalsaria.carpo.core.InstallCallback;
import com.dalsaria.carpo.core.InstallData;
import com.dalsaria.carpo.install.Installer;

import java.io.File;
import java.util.Timer;

public class SystemInstaller implements Installer {


    @Override
    public void install(Context context, InstallData installData, InstallCallback callback) {
        // Invalid input returns silently with no failure callback, unlike the missing-file case
        // below.
        if (context == null || null == installData || TextUtils.isEmpty(installData.getFile()))
            return;
        File file = new File(installData.getFile());
        if (!file.exists()) {
            installData.setInstallingMsg("apkFile is not exist.");
            reportFailure(installData, callback);
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // NEW_TASK lets a context that is not an Activity start the installer screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        PackageManager pm = context.getPackageManager();
        CarpoManager.log("start to systemInstall packageName " + installData.getPackageName() + " file " + installData.getFile());
        // The activity is resolved first because starting an intent with no matching handler
        // throws ActivityNotFoundException.
        if (intent.resolveActivity(pm) != null) {
            startInstallActivity(context, intent);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                //android4.0以上改用INSTALL_PACKAGE
                intent.setAction("android.intent.action.INSTALL_PACKAGE");
            }
            if (intent.resolveActivity(pm) != null) {
                startInstallActivity(context, intent);
            } else {
                // Both lookups found nothing, so the caller is told through onFailure.
                installData.setInstallingMsg("system has no installer or cannot find.");
                reportFailure(installData, callback);
            }
        }
    }

    @Override
    public void uninstall(Context context, InstallData installData, InstallCallback callback) {
        // Unlike install, invalid input here does reach the callback, using a placeholder record
        // when installData is null.
        if (null == context || null == installData || TextUtils.isEmpty(installData.getPackageName())) {
            if (null != callback) {
                if (null == installData) {
                    installData = InstallData.getEmptyUnInstallData();
                }
                installData.setResult(-2);
                installData.setInstallingMsg("installData is null or packageName is null or context is null");
                callback.onFailure(installData);
            }
            return;
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.DELETE");
        // The package: URI names the app to remove, for example package:com.example.app.
        intent.setData(Uri.parse("package:" + installData.getPackageName()));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            if (null != callback) {
                installData.setInstallingMsg("system has no uninstaller or cannot find.");
                callback.onFailure(installData);
            }
        }
    }

    private void startInstallActivity(Context context, Intent intent) {
        CarpoManager.log("start to systemInstall startSystemInstallIntent ");
        //延时600ms启动安装界面
        SystemInstallTask task = new SystemInstallTask(this, context, intent);
        // Each call creates its own Timer, which runs the task once on a background thread after
        // 600 ms.
        Timer timer = new Timer();
        timer.schedule(task, 600);
    }

    /**
     * Null-safe failure report; callers set the message on the data before calling it.
     */
    private void reportFailure(InstallData InstallData, InstallCallback callback) {
        if (null != callback) {
            callback.onFailure(InstallData);
        }
    }

}
