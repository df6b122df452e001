/*
 * Sends each LogDelegate call to the matching android.util.Log level, dropping messages whose text
 * is null.
 */
package com.dalsaria.xlog;

import android.util.Log;

/**
 * Standard android Log delegate
 */

public class AndroidLogDelegate implements LogDelegate {


    @Override
    public void info(String tag, String msg) {
        if (isNull(msg)) return;
        Log.i(tag, msg);
    }

    @Override
    public void debug(String tag, String msg) {
        if (isNull(msg)) return;
        Log.d(tag, msg);

    }

    @Override
    public void error(String tag, String msg) {
        if (isNull(msg)) return;
        Log.e(tag, msg);

    }

    @Override
    public void errorWithCause(String tag, String msg, Throwable throwable) {
        // Unlike the other levels there is no null check here, so a null msg still goes to Log.e
        // together with the throwable.
        Log.e(tag, msg, throwable);
    }

    @Override
    public void warn(String tag, String msg) {
        if (isNull(msg)) return;
        Log.w(tag, msg);

    }

    private boolean isNull(String msg) {
        return msg == null;
    }

}
