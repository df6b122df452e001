package com.dalsaria.flames.provider.dal.util;

import android.content.Context;
import android.content.Intent;

/**
 * Starts installed apps.
 */
public class AppUtil {

    /**
     * Opens the package's launcher activity; does nothing when it has none.
     */
    public static void runApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            LogUtils.d("AppUtil", "no launcher activity for " + packageName);
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
