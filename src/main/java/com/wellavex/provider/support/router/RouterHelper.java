/*
 * Builds an intent from a RouterInfo and starts it, returning one of three result codes instead of
 * throwing. An empty package or this app's own package means a screen of this app. Any other
 * package must be installed first.
 */
package com.wellavex.provider.support.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

/**
 * Opens the target of a server-sent {@link RouterInfo}: a screen of this app or another app.
 * <p>
 * Result codes: {@link #CODE_SUCCESS} 200 the screen was started; {@link #CODE_NOT_INSTALLED} 204
 * the target app is not installed; {@link #CODE_START_FAILED} 205 nothing could be started (no
 * target, no matching activity, or the start was refused).
 */
public final class RouterHelper {

    private static final int CODE_SUCCESS = 200;
    private static final int CODE_NOT_INSTALLED = 204;
    private static final int CODE_START_FAILED = 205;

    private RouterHelper() {
    }

    /**
     * A null info gives 205. Example: packageName "com.example.kids" not installed gives 204. An
     * empty packageName with className "X" gives an explicit intent to X in this app's package.
     */
    public static int route(Context context, RouterInfo info) {
        if (info == null) {
            return CODE_START_FAILED;
        }
        String packageName = info.getPackageName();
        boolean inApp = TextUtils.isEmpty(packageName) || packageName.equals(context.getPackageName());
        // Only another app's package is checked; this app is always present.
        if (!inApp && !isInstalled(context, packageName)) {
            return CODE_NOT_INSTALLED;
        }

        Intent intent;
        // Any one of class, action or uri is enough to build the intent by hand; the package is
        // set in both branches below.
        if (!TextUtils.isEmpty(info.getClassName()) || !TextUtils.isEmpty(info.getAction()) || !TextUtils.isEmpty(info.getUri())) {
            intent = new Intent();
            if (!TextUtils.isEmpty(info.getAction())) {
                intent.setAction(info.getAction());
            }
            if (!TextUtils.isEmpty(info.getUri())) {
                intent.setData(Uri.parse(info.getUri()));
            }
            String targetPackage = inApp ? context.getPackageName() : packageName;
            if (!TextUtils.isEmpty(info.getClassName())) {
                // A class names one activity exactly; without it, setPackage keeps the action or
                // uri from resolving to activities of other apps.
                intent.setClassName(targetPackage, info.getClassName());
            } else {
                intent.setPackage(targetPackage);
            }
        } else if (!inApp) {
            // The package manager returns null when the app has no launcher activity, which counts
            // as a failed start.
            intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent == null) {
                return CODE_START_FAILED;
            }
        } else {
            // A screen of this app needs a class, action or uri.
            return CODE_START_FAILED;
        }

        // A null params map adds no extras; each entry becomes a string extra under its own key.
        if (info.getParams() != null) {
            for (Map.Entry<String, String> param : info.getParams().entrySet()) {
                intent.putExtra(param.getKey(), param.getValue());
            }
        }
        // Starting an activity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK
        // on Android, or the start is refused.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return CODE_SUCCESS;
        } catch (ActivityNotFoundException | SecurityException e) {
            return CODE_START_FAILED;
        }
    }

    /**
     * Each of these aliases only calls route.
     */
    public static int navigate(Context context, RouterInfo info) {
        return route(context, info);
    }

    public static int routeTo(Context context, RouterInfo info) {
        return route(context, info);
    }

    public static int launchRouter(Context context, RouterInfo info) {
        return route(context, info);
    }

    public static int openRouter(Context context, RouterInfo info) {
        return route(context, info);
    }

    public static int openRoute(Context context, RouterInfo info) {
        return route(context, info);
    }

    /**
     * getPackageInfo with flags 0 throws NameNotFoundException for a package that is not
     * installed, which gives false.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
