/*
 * Wraps android.util.Log with four level methods whose overloads fall back to a default tag and
 * accept an optional Throwable. Every call funnels into the private log methods, which print
 * nothing until setDEBUG(true) has been called. The Throwable forms append the stack trace to the
 * message before reaching the same output path.
 */
package com.dalsaria.flames.provider.dal.util;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * @Description:Log 输出工具类
 */
public class LogUtils {

    /**
     * Level codes that log compares to pick the Log method; any other value is printed at debug
     * level.
     */
    public static int LOG_D = 1;
    public static int LOG_I = 2;
    public static int LOG_W = 3;
    public static int LOG_E = 4;
    /**
     * Tag used by the overloads that take no tag argument.
     */
    private static String LOG_TAG = "himalaya";
    /**
     * False by default, so logging stays silent until setDEBUG enables it.
     */
    private static boolean DEBUG;
    private static boolean WRITE_FILE;

    public static void d(String tag, String message) {
        log(tag, message, LOG_D);
    }

    public static void d(String message) {
        log(LOG_TAG, message, LOG_D);
    }

    public static void i(String tag, String message) {
        log(tag, message, LOG_I);
    }

    public static void i(String message) {
        log(LOG_TAG, message, LOG_I);
    }


    public static void w(String tag, String message, Throwable throwable) {
        log(tag, message, throwable, LOG_W);
    }

    public static void w(Throwable throwable) {
        log(LOG_TAG, "", throwable, LOG_W);
    }

    public static void w(String tag, Throwable throwable) {
        log(tag, "", throwable, LOG_W);
    }

    public static void w(String tag, String message) {
        log(tag, message, LOG_W);
    }

    public static void e(String tag, String message, Throwable throwable) {
        log(tag, message, throwable, LOG_E);
    }

    public static void e(String tag, String message) {
        log(tag, message, LOG_E);
    }

    public static void e(String tag, Throwable throwable) {
        e(tag, "", throwable);
    }

    public static void e(Throwable throwable) {
        log(LOG_TAG, "", throwable, LOG_E);
    }

    private static void log(final String tag, final String message, final int level) {
        if (!DEBUG) {
            return;
        }
        String useMessage = message;
        // A null message is replaced with the text null before it reaches Log.
        if (useMessage == null) {
            useMessage = "null";
        }
        if (LOG_D == level) {
            Log.d(tag, useMessage);
        } else if (LOG_I == level) {
            Log.i(tag, useMessage);
        } else if (LOG_W == level) {
            Log.w(tag, useMessage);
        } else if (LOG_E == level) {
            Log.e(tag, useMessage);
        } else {
            Log.d(tag, useMessage);

        }
    }


    /**
     * Joins the message and the stack trace with a newline, so e(tag, t) prints an empty first
     * line followed by the trace. A null message becomes the text null through string
     * concatenation.
     */
    private static void log(final String tag, final String message, final Throwable t, final int level) {
        if (!DEBUG) {
            return;
        }
        String useMessage = "";
        useMessage = message + "\n" + getStackTraceString(t);
        log(tag, useMessage, level);
    }

    private static String getStackTraceString(Throwable tr) {
        // A null Throwable yields an empty trace instead of failing.
        if (tr == null) {
            return "";
        }

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);

        return sw.toString();
    }

    public static void setDEBUG(final boolean debug) {
        DEBUG = debug;
    }
}
