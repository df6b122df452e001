/*
 * Sends debug and info messages to the Android log under the caller's tag.
 */
package com.dalsaria.euthenia.util.log;

import android.util.Log;

/**
 * 日志
 */
public class Logger {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
