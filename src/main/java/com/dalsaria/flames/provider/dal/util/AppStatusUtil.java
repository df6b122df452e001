/*
 * Answers questions about Android packages through the PackageManager: whether a package is
 * installed, its installed versionCode, the versionCode inside an APK file, and whether the
 * installed copy is older than a given version. getAppStatus combines the installed and update
 * checks into one AppDownloadComb.AppStatus. The overloads without a Context take it from
 * AppEnvironment and give false when none is set, and lookup failures become null, -1 or false
 * instead of being thrown.
 */
package com.dalsaria.flames.provider.dal.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dalsaria.flames.provider.bll.application.AppEnvironment;
import com.dalsaria.flames.provider.bll.interactor.comb.appcomb.AppDownloadComb;

/**
 * @Description: 应用状态判断工具类
 */

public class AppStatusUtil {

    private AppStatusUtil() {
    }

    /**
     * Gives true only when the package is installed and its installed versionCode is below
     * appVersion. For example, installed 5 against appVersion 7 gives true, while 7 against 7
     * gives false.
     */
    public static boolean isAppNeedUpdate(String appPackage, Integer appVersion) {


        Context context = AppEnvironment.getInstance().getContext();

        if (context == null) {
            return false;
        }

        if (!isAppInstalled(context, appPackage)) {
            return false;
        }

        // The installed code goes through a String and back to an int before the comparison, and a
        // null appVersion stops here with false.
        int availableVersionInt = AppStatusUtil.getAppVersionCode(context, appPackage);
        String currentVersionString = String.valueOf(availableVersionInt);
        if (TextUtils.isEmpty(currentVersionString) || appVersion == null) {
            return false;
        }

        try {
            int currentVersionInt = Integer.parseInt(currentVersionString);
            return currentVersionInt < appVersion;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean isAppInstalled(String packageString) {
        return isAppInstalled(packageString, -1);
    }

    private static boolean isAppInstalled(String packageString, int versionCode) {
        Context context = AppEnvironment.getInstance().getContext();
        return context != null && isAppInstalled(context, packageString, versionCode);
    }

    // 判断app是否安装
    public static boolean isAppInstalled(Context context, String packageString) {
        return isAppInstalled(context, packageString, -1);
    }

    // 判断app是否安装：判断package，versionCode不小于0时同时判断version
    private static boolean isAppInstalled(Context context, String packageString, int versionCode) {
        // Presence is decided by getApplicationInfo, which yields null for an empty name or an
        // unknown package.
        if (getApplicationInfo(context, packageString) == null) {
            return false;
        }
        if (versionCode < 0) {
            return true;
        }

        // With a non-negative versionCode the installed code must match exactly, so 3 against an
        // installed 4 is false.
        return versionCode == getAppVersionCode(context, packageString);
    }

    /**
     * 根据报名获取应用信息
     */
    private static ApplicationInfo getApplicationInfo(Context context, String packageString) {
        if (TextUtils.isEmpty(packageString)) {
            return null;
        }
        ApplicationInfo applicationInfo;
        try {
            PackageManager packageManager = context.getPackageManager();
            // Flags 0 asks for no extra fields. A NameNotFoundException for an absent package,
            // like any other exception, ends as null.
            applicationInfo = packageManager.getApplicationInfo(packageString, 0);
        } catch (Exception e) {
            applicationInfo = null;
        }

        return applicationInfo;
    }

    // 从已安装的应用中，获取应用版本号
    private static int getAppVersionCode(Context context, String packageString) {
        if (context == null || TextUtils.isEmpty(packageString)) {
            return -1;
        }
        PackageInfo packageInfo;

        packageInfo = getPackageInfo(context, packageString);

        return packageInfo != null ? packageInfo.versionCode : -1;
    }

    /**
     * Reads the versionCode from an APK file on disk without installing it, and returns 0 when the
     * archive cannot be parsed.
     */
    public static int getApkVersion(Context context, String filePath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        if (packageInfo != null) {
            return packageInfo.versionCode;
        }
        return 0;
    }

    // 根据报名获取应用信息
    public static PackageInfo getPackageInfo(Context context, String packageName){
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        PackageInfo packageInfo;
        try {
            PackageManager packageManager = context.getPackageManager();
            // GET_META_DATA adds the manifest meta-data to the returned PackageInfo, and any
            // failure becomes null.
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
        } catch (Exception e) {
            packageInfo = null;
        }
        return packageInfo;
    }


    /**
     * 根据应用信息获取app当前的状态
     */
    public static AppDownloadComb.AppStatus getAppStatus(String packageName, Integer versionCode) {

        // A name that TextUtil reports as empty, or a missing versionCode, gives unknown before
        // any package lookup.
        if (TextUtil.isEmpty(packageName) || versionCode == null) {
            return AppDownloadComb.AppStatus.unknown;
        }

        boolean installed = AppStatusUtil.isAppInstalled(packageName);
        boolean isUpdate = AppStatusUtil.isAppNeedUpdate(packageName, versionCode);

        // Update is tested before installed because an app that needs an update is also installed.
        // For example, installed 5 with versionCode 7 gives update, installed 7 with versionCode 7
        // gives installed, and an absent package gives notInstalled.
        if (isUpdate) {
            return AppDownloadComb.AppStatus.update;
        }
        if (installed) {
            return AppDownloadComb.AppStatus.installed;
        } else {
            return AppDownloadComb.AppStatus.notInstalled;
        }
    }

}
