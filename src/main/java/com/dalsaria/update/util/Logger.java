/*
 * Writes update-module debug messages to Logcat under the tag update.
 */
package com.dalsaria.update.util;

import android.util.Log;

/**
 * 升级模块日志
 */
public class Logger {

    private static final String TAG = "update";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
