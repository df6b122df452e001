package com.tv.wellavex.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread. Every entry point posts, so the runnable always runs after the
 * current callback has returned.
 */
public class ThreadUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        post(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        post(runnable);
    }

    public static void runOnMain(Runnable runnable) {
        post(runnable);
    }
}
