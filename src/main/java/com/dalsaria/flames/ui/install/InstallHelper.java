package com.dalsaria.flames.ui.install;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalsaria.flames.provider.dal.util.LogUtils;

import java.io.File;

/**
 * Installs downloaded APKs.
 */
public class InstallHelper {
    private static final String TAG = "InstallHelper";

    /**
     * With silent set, tries "pm install -r" first (it works only with system rights); when that
     * fails, or without silent, the system installer is opened.
     */
    public static void install(Context context, File apk, String packName, boolean silent) {
        LogUtils.d(TAG, "install " + packName + " from " + apk);
        if (silent && pmInstall(apk)) {
            return;
        }
        apk.setReadable(true, false);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static boolean pmInstall(File apk) {
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"pm", "install", "-r", apk.getAbsolutePath()});
            return process.waitFor() == 0;
        } catch (Exception e) {
            LogUtils.w(TAG, e);
            return false;
        }
    }
}
