/*
 * Thin wrappers over android.util.Log, one per level, plus one for throwables.
 */
package com.dalsaria.msg.push.util2;

import android.util.Log;

/**
 * 日志
 */
public class Logger {

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logException(String tag, Throwable e) {
        // The throwable's message becomes the log text and its stack trace is attached.
        Log.e(tag, e.getMessage(), e);
    }
}
