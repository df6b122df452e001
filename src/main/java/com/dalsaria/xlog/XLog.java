/*
 * Static logging front end that forwards each call to one LogDelegate, which setDelegate must
 * install before any log method runs. The enabled flag silences only info, debug and warn; error
 * and errorWithCause always reach the delegate.
 */
package com.dalsaria.xlog;

/**
 * Simple log utility
 */

public class XLog {
    private static boolean enabled = true;

    private static LogDelegate delegate;

    private static boolean initialized = false;

    public static void setDelegate(LogDelegate xLogDelegate) {
        // A null argument falls back to the standard Android delegate, so after this call delegate
        // is never null.
        delegate = xLogDelegate == null ? new AndroidLogDelegate() : xLogDelegate;
        initialized = true;
    }

    public static void setEnabled(boolean isEnable) {
        enabled = isEnable;
    }

    public static void info(String tag, String msg) {
        // The enabled check comes first, so disabled calls return quietly even before setDelegate
        // has run.
        if (!enabled) return;
        checkInitialized();
        delegate.info(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (!enabled) return;
        checkInitialized();
        delegate.debug(tag, msg);
    }

    public static void error(String tag, String msg) {
        checkInitialized();
        delegate.error(tag, msg);
    }

    public static void errorWithCause(String tag, String msg, Throwable throwable) {
        checkInitialized();
        delegate.errorWithCause(tag, msg, throwable);
    }

    public static void logThrowable(String tag, Throwable throwable) {
        // An empty message is passed so only the throwable carries the detail.
        errorWithCause(tag, "", throwable);
    }

    public static void warn(String tag, String msg) {
        if (!enabled) return;
        checkInitialized();
        delegate.warn(tag, msg);
    }


    static void checkInitialized() {
        if (!initialized) {
            throw new RuntimeException("XLog is not initialized yet!");
        }
        if (delegate == null) {
            throw new RuntimeException("XLog logDelegate is null!");
        }
    }


}
