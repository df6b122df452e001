/*
 * Looks up PackageInfo for a package through the Context held by AppEnvironment, so
 * AppEnvironment.init must have run first. A package that is not installed yields null, after a
 * printed stack trace, rather than an exception.
 */
package com.dalsaria.flames.provider.bll.application.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dalsaria.flames.provider.bll.application.AppEnvironment;

public final class PackageUtils {
    private static final String TAG = "a";

    private PackageUtils() {
    }

    public static PackageInfo getPackageInfo(String packageName) {
        PackageManager packageManager = AppEnvironment.getInstance().getContext().getPackageManager();
        try {
            return packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
