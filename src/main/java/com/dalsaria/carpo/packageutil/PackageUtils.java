/*
 * Static helpers over PackageManager that read the package name and version code from an APK file
 * on disk or from an installed package. Missing context, name or path, and lookups the package
 * manager cannot resolve, come back as null or -1 rather than as exceptions for the
 * installed-package queries. Callers treat -1 as an unknown version.
 */
package com.dalsaria.carpo.packageutil;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class PackageUtils {

    public static String getArchivePackageName(Context context, String filePath) {
        if (context == null || TextUtils.isEmpty(filePath)) return null;

        String packageName = null;
        PackageManager pm = context.getPackageManager();
        if (pm != null) {
            // Parses the archive without installing it; only the package name is taken from the
            // result.
            PackageInfo info = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                packageName = info.packageName;
            }
        }
        return packageName;
    }

    /**
     * Returns -1 for a null context, empty path or unreadable archive.
     */
    public static int getArchiveVersionCode(Context context, String filePath) {
        if (context == null || TextUtils.isEmpty(filePath)) return -1;

        int versionCode = -1;
        PackageManager pm = context.getPackageManager();
        if (pm != null) {
            PackageInfo info = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                versionCode = info.versionCode;
            }
        }
        return versionCode;
    }

    public static PackageInfo getArchivePackageInfo(Context context, String filePath) {
        if (context == null || TextUtils.isEmpty(filePath)) return null;

        PackageInfo info = null;
        PackageManager pm = context.getPackageManager();
        if (pm != null) {
            info = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        }
        return info;
    }

    public static int getInstalledVersionCode(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) return -1;

        // -1 when the package is not installed.
        int versionCode = -1;
        PackageInfo info = getInstalledPackageInfo(context, packageName);
        if (info != null) {
            versionCode = info.versionCode;
        }
        return versionCode;
    }

    public static PackageInfo getInstalledPackageInfo(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        // The lookup throws when the package is not installed; the exception is swallowed and null
        // returned.
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Used as the presence test for isInstalledWithVersion.
     */
    private static ApplicationInfo getInstalledApplicationInfo(Context context,
                                                               String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getApplicationInfo(packageName, 0);
        } catch (Exception e) {
        }
        return null;
    }

    public static boolean isInstalled(Context context, String packageName) {
        return isInstalledWithVersion(context, packageName, -1);
    }

    /**
     * A negative versionCode matches any version; with v5 installed, -1 and 5 give true and 3
     * gives false, and an absent package gives false.
     */
    public static boolean isInstalledWithVersion(Context context, String packageName, int versionCode) {
        ApplicationInfo info = getInstalledApplicationInfo(context, packageName);
        if (info != null) {
            if (versionCode < 0) {
                return true;
            }
            int installedVersion = getInstalledVersionCode(context, packageName);
            return versionCode == installedVersion;
        }
        return false;
    }
}
