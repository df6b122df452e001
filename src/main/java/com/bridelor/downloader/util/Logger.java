/*
 * Sends error text to the Android log under the tag downloader.
 */
package com.bridelor.downloader.util;

import android.util.Log;

public class Logger {

    public static void logError(String text) {
        Log.e("downloader", text);
    }
}
