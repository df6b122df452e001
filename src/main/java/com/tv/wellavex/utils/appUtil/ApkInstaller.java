package com.tv.wellavex.utils.appUtil;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.dalsaria.carpo.core.CarpoManager;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.dataUtil.SaveSet;

import java.io.File;

/**
 * Installs APKs through the vendor install service when present, then through CarpoManager, and
 * falls back to the system installer screen.
 */
public class ApkInstaller {


    public static boolean silentInstallEnabled = true;
    private static int installMode = 0;
    private static int silentMode = 0;


    /**
     * The vendor service request and the CarpoManager install both run when the service exists.
     * Only an exception in the second block opens the system installer.
     */
    public static void install(File apkFile, String packageName, boolean needRunAfter) {
        CarpoManager.getInstance().resumeInstall();
        ToastUtils.showDialogOrToast("安装中，请稍候...");
        try {
            // Failures on the vendor service path are only logged, so the CarpoManager install
            // below still runs.
            if (isTclInstallServiceEnabled(TV_application.getInstance())) {
                installViaTclService(TV_application.getInstance(), apkFile, packageName);
            }
        } catch (Exception e) {
            Log.e("AndroidUtil", "install", e);
        }


        try {
            // While silentInstallEnabled is true, every call forces and persists modes 1 and 2.
            // installMode is then non-zero, so the saved values below are not read.
            if (silentInstallEnabled) {
                setInstallMode(1);
                setSilentMode(2);
            }

            // Saved "ins" and "sil" are loaded only while installMode is 0. A non-numeric saved
            // value throws NumberFormatException and leads to the system installer.
            if (installMode == 0) {
                String ins = SaveSet.getString(TV_application.getInstance(), "ins");
                if (ins != null) {
                    installMode = Integer.parseInt(ins);

                    String sil = SaveSet.getString(TV_application.getInstance(), "sil");
                    if (sil != null) {
                        silentMode = Integer.parseInt(sil);
                    }
                }
            }


            CarpoManager.getInstance().install(apkFile.getAbsolutePath());

        } catch (Exception e) {
            installWithActivity(TV_application.getInstance(), apkFile, packageName);
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the file is null or missing. FLAG_ACTIVITY_NEW_TASK is required because
     * the activity is started from the Application context.
     */
    public static void installWithActivity(Application app, File file, String packageName) {
        if (file == null || !file.exists())
            return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(file);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            app.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
    public static String getMetaData(String id) {
        if (id == null)
            return null;
        Bundle metaData = null;
        try {
            ApplicationInfo info = TV_application.getInstance().getPackageManager()
                    .getApplicationInfo(TV_application.getInstance().getPackageName(),
                            PackageManager.GET_META_DATA);
            if (info != null)
                metaData = info.metaData;
            return metaData != null ? metaData.getString(id) : null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Persists the mode as a string under "ins", which install reads back when installMode is 0.
     */
    public static void setInstallMode(int InstallMode) {
        installMode = InstallMode;
        SaveSet.putString(TV_application.getInstance(), "ins", String.valueOf(installMode));

    }

    public static void setSilentMode(int silentMode) {
        ApkInstaller.silentMode = silentMode;
        SaveSet.putString(TV_application.getInstance(), "sil", String.valueOf(silentMode));

    }

    /**
     * 检查TCL安装服务是否可用
     */
    @SuppressWarnings("deprecation")
    public static boolean isTclInstallServiceEnabled(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().
                    getPackageInfo("com.tcl.packageinstaller.service", PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("install", "tclInstallServiceEnable  is false");
        }
        return packageInfo != null && "com.tcl.packageinstaller.service".equals(packageInfo.packageName);
    }

    /**
     * 使用TCL自有包安装服务安装
     */
    public static void installViaTclService(Context context, File file, String packName) {
        // The request carries the package name and the file URI as a string. Nothing waits for the
        // service's result.
        Intent getBackMode = new Intent("com.tcl.packageinstaller.service.PackageInstallerService");
        getBackMode.setPackage("com.tcl.packageinstaller.service");
        getBackMode.putExtra("back_door_apk", true);
        getBackMode.putExtra("packagename", packName);
        Uri uri = Uri.fromFile(file);
        getBackMode.putExtra("uri", uri.toString());
        getBackMode.putExtra("install_flag", "data");
        context.startService(getBackMode);
    }
}
