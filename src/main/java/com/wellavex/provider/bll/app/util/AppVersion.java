/*
 * Reads this app's version code from PackageManager, using the Application kept by AppConfig, so
 * AppConfig.init must run before getVersionCode.
 */
package com.wellavex.provider.bll.app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.bll.app.AppConfig;

/**
 * <p>
 *  get app version
 */

public final class AppVersion {
    private static final String tag = "b";
    private AppVersion(){
    }

    /**
     * @return version code, 0 if the package cannot be found
     */
    public static int getVersionCode(){
        // Left at 0 when the package lookup throws NameNotFoundException; that 0 is then logged
        // and returned.
        int versionCode = 0;
        try {
            Context context = AppConfig.getInstance().getApplication();
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            XLog.errorWithCause(tag,"getAppVersion",e);
        }
        XLog.debug(tag,"该应用的版本号: "+ versionCode);
        return versionCode;
    }


}
