/*
 * Writes debug messages to the Android log under the fixed tag paysdk.
 */
package com.dalsaria.dangbeipaysdknew.log;

import android.util.Log;

/**
 * 支付模块日志
 */
public class Logger {

    private static final String TAG = "paysdk";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
