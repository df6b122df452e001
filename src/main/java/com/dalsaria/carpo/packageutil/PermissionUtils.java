package com.dalsaria.carpo.packageutil;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Permission checks for this app's own package.
 */
public class PermissionUtils {

    /**
     * True when the package manager reports the permission as granted to this app; a null context
     * or a failing lookup gives false.
     */
    public static boolean hasPermission(Context context, String permission) {
        if (context == null) return false;
        try {
            PackageManager pm = context.getPackageManager();
            return pm != null && pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            return false;
        }
    }
}
