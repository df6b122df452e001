/*
 * Chooses the app's cache directory once and keeps it in static state, alongside a few shared
 * static fields. When external storage is mounted it tries an "MVWellaVex" folder there, creating
 * it if needed and checking it can hold a temporary file. If any of that fails it falls back to
 * the context's internal cache directory. The chosen path always ends with "/", and getCacheDir
 * returns null until initCacheDir has run.
 */
package com.tv.wellavex.utils;

import android.content.Context;
import android.os.Environment;

import com.tv.wellavex.TV_application;
import com.tv.wellavex.ui.main.mine.model.HistoryListData;

import java.io.File;

public class AppCacheUtils {
    /**
     * Resolved when the class loads, so TV_application.getInstance() must already return the
     * application before this class is first touched.
     */
    public static final String packageName = TV_application.getInstance().getPackageName();
    private static boolean sdCardMounted = false;
    private static String cacheDir = null;

    public static boolean enabled = false;
    public static String apiKey ="YOUR_API_KEY";

    public static HistoryListData historyData;

    public static void initCacheDir(Context ctx) {
        // Only the first call chooses a directory; later calls, even with another context, keep
        // that choice.
        if (cacheDir == null) {
            sdCardMounted = Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
            if (sdCardMounted) {
                cacheDir = Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/" + "MVWellaVex" + "/";
                File test = new File(cacheDir);
                if (!test.exists()) {
                    // If mkdirs fails, for example when external storage is not writable, the
                    // internal cache is used instead.
                    if (!test.mkdirs()) {
                        cacheDir = ctx.getCacheDir().toString() + "/";
                    } else {
                        try {
                            test = new File(cacheDir, "temp");
                            // Write probe: a successful create is undone at once, while a false
                            // result or an exception sends the path to the internal cache.
                            if (test.createNewFile()) {
                                test.delete();
                            } else {
                                cacheDir = ctx.getCacheDir().toString() + "/";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            cacheDir = ctx.getCacheDir().toString() + "/";
                        }
                    }
                } else {
                    try {
                        // 检查目录是否可写
                        test = new File(cacheDir, "temp");
                        if (test.createNewFile()) {
                            test.delete();
                        } else {
                            cacheDir = ctx.getCacheDir().toString() + "/";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        cacheDir = ctx.getCacheDir().toString() + "/";
                    }
                }
            } else {
                cacheDir = ctx.getCacheDir().toString() + "/";
            }
        }
    }

    public static String getCacheDir() {
        return cacheDir;
    }
}
