package com.tv.wellavex.utils.appUtil;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tv.wellavex.TV_application;

import java.util.List;

public class AppInfoUtils {

    /**
     * Null for a null or empty name and for any lookup failure, including a package that is not
     * installed.
     */
    public static PackageInfo getPackageInfo(Context context, String appPkg) {
        if (null == appPkg || "".equals(appPkg)) {
            return null;
        }

        try {
            return context.getPackageManager().getPackageInfo(
                    appPkg, PackageManager.GET_META_DATA);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * -1 means the package is not installed or the lookup failed.
     */
    public static int getVersionCode(Context context, String appPkg) {
        PackageInfo info = getPackageInfo(context, appPkg);
        if (info != null) {
            return info.versionCode;
        } else {
            return -1;
        }
    }

    /**
     * True when the package is not installed or its versionCode is below the minimum listed for
     * it. An installed package that is not listed never needs upgrading.
     */
    public static boolean needsUpgrade(Context context, String packageName) {
        PackageInfo packageInfo = getPackageInfo(context, packageName);
         if (packageInfo == null) {
             return true;
         }
        if (TextUtils.isEmpty(packageName)){
            return true;
        }
         if (packageName.equals("net.myvst.v2") && (packageInfo.versionCode < 3152))  {
                return true;
         }
        if (packageName.equals("com.gitvdemo.video") && (packageInfo.versionCode < 48173))  {
            return true;
        }
        if (packageName.equals("com.ktcp.video") && (packageInfo.versionCode < 1204))  {
            return true;
        }

        if (packageName.equals("com.duowan.kiwitv") && (packageInfo.versionCode< 397))  {
            return true;
        }
        if (packageName.equals("tg.zhibodi.browser2") && (packageInfo.versionCode< 63))  {
            return true;
        }

        // With the earlier check for the same name, the effective minimum for this package is
        // 48173.
        if (packageName.equals("com.gitvdemo.video") && (packageInfo.versionCode< 44531))  {
            return true;
        }
        if (packageName.equals("com.elinkway.tvlive2") && (packageInfo.versionCode< 111))  {
            return true;
        }
        if (packageName.equals("cn.cibntv.ott") && (packageInfo.versionCode< 50005))  {
            return true;
        }

        return false;
    }



    /**
     * Starts a new thread on every call.
     */
    public static void killBackgroundAppsAsync() {
        new Thread(() -> killBackgroundApps()).start();
    }

    /**
     * 此方法只能kill掉 后台进程，前台进程不能被kill
     */
    private static void killBackgroundApps() {

        ActivityManager manager = (ActivityManager) TV_application.getInstance().getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> infoList = manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : infoList) {

            // An importance above IMPORTANCE_SERVICE means the process ranks below a service
            // process. Only such processes are targeted.
            if (info.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
                String[] pkgNameArray = info.pkgList;
                for (String pkgName : pkgNameArray) {

                    // Packages whose names contain "dalsaria" or "wellavex" are skipped.
                    if (pkgName.contains("dalsaria") || pkgName.contains("wellavex")){
                        continue;
                    }
                    manager.killBackgroundProcesses(pkgName);
                }
            }
        }


    }

}
