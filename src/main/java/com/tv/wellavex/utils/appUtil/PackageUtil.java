package com.tv.wellavex.utils.appUtil;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.dalsaria.xlog.XLog;
import com.tv.wellavex.TV_application;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取应用及应用版本信息
 */
public class PackageUtil {

    /**
     * Filters accepted by getInstalledPackages.
     */
    public static enum PackageType {
        ALL_APP,
        SYSTEM_APP,
        THIRD_APP,
        SDCARD_APP
    }

    private static final String TAG = "PackageUtil";

    @SuppressWarnings("unused")
    public static List<String> getInstalledPackageNames() {
        // Package names in PackageManager order. The list is empty when the application or its
        // PackageManager is unavailable.
        List<PackageInfo> packageInfos = getInstalledPackages(PackageType.ALL_APP);
        List<String> packageNames = new ArrayList<String>();
        for (int i = 0; i < packageInfos.size(); i++) {
            packageNames.add(packageInfos.get(i).packageName);
        }
        return packageNames;
    }

    /**
     * Returns an empty list when the application or its PackageManager is null. ALL_APP returns
     * the PackageManager list itself, while the other types build a new list.
     */
    public static List<PackageInfo> getInstalledPackages(PackageType type) {
        List<PackageInfo> packageInfo = new ArrayList<PackageInfo>();
        if (TV_application.getInstance() == null
                || TV_application.getInstance().getPackageManager() == null) {
            return packageInfo;
        }
        List<PackageInfo> tempPackageInfos = TV_application.getInstance().getPackageManager().getInstalledPackages(0);
        switch (type) {
            case ALL_APP:
                packageInfo = tempPackageInfos;
                break;
            case SYSTEM_APP:
                for (PackageInfo item : tempPackageInfos) {
                    // A system package is kept only if it has a launch intent and also resolves an
                    // ACTION_MAIN activity in CATEGORY_LAUNCHER.
                    if ((item.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 && TV_application.getInstance().getPackageManager().getLaunchIntentForPackage(item.packageName) != null) {
                        Intent intent = new Intent(Intent.ACTION_MAIN, null);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.setPackage(item.packageName);
                        ResolveInfo resolveinfo = TV_application.getInstance().getPackageManager().resolveActivity(
                                intent, PackageManager.GET_INTENT_FILTERS);
                        if (resolveinfo != null) {
                            packageInfo.add(item);
                        }
                    }
                }
                break;
            case THIRD_APP:
                for (PackageInfo item : tempPackageInfos) {
                    if (((item.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) && TV_application.getInstance().getPackageManager().getLaunchIntentForPackage(item.packageName) != null) {
                        Intent intent = new Intent(Intent.ACTION_MAIN, null);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.setPackage(item.packageName);
                        ResolveInfo resolveinfo = TV_application.getInstance().getPackageManager().resolveActivity(
                                intent, PackageManager.GET_INTENT_FILTERS);
                        // This is the same launcher check for non-system packages, and it also
                        // leaves out "com.tv.wellavex.old".
                        if (resolveinfo != null&&!item.packageName.equals("com.tv.wellavex.old")) {
                            packageInfo.add(item);
                        }
                    }
                }
                break;
            case SDCARD_APP:
                for (PackageInfo item : tempPackageInfos) {
                    // Keeps packages whose FLAG_EXTERNAL_STORAGE bit is set. This case has no
                    // break and falls into default, which only breaks.
                    if ((item.applicationInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
                        packageInfo.add(item);
                    }
                }
            default:
                break;
        }
        return packageInfo;
    }


    /**
     * Logs and returns null when the package is not installed.
     */
    public static PackageInfo getPackageInfo(String pkgName) {
        PackageManager pm = TV_application.getInstance().getPackageManager();
        try {
            return pm.getPackageInfo(pkgName, 0);
        } catch (NameNotFoundException e) {
            XLog.error(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * False for a null name or for a package PackageManager does not know.
     */
    public static boolean isPackageInstalled(Context context, String pkgName) {
        if (pkgName == null)
            return false;
        PackageInfo packageInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            packageInfo = pm.getPackageInfo(pkgName, 0);
        } catch (NameNotFoundException nameNotFoundException) {
            packageInfo = null;
            XLog.warn(TAG, nameNotFoundException.getMessage());
        }
        return packageInfo != null;
    }

    public static String getPackageName() {
        return TV_application.getInstance().getPackageName();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }


}
