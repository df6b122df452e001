/*
 * Shared download settings and storage helpers. The single instance, created lazily with
 * double-checked locking, exposes fixed values such as one task at a time and a 400 ms poll
 * interval. getDownloadFile maps a URL to the file path stored for it in the download database.
 * The static helpers set file permissions with chmod, keep an SD-card path, and read free and
 * total space through StatFs.
 */
package com.dalsaria.flames.phrike.config;

import android.content.Context;
import android.os.StatFs;
import android.text.TextUtils;

import com.dalsaria.flames.phrike.db.DatabaseManager;
import com.dalsaria.flames.phrike.entity.DownloadEntry;

import java.io.File;
import java.io.IOException;

public class DownloadConfig {
    public static Context appContext;

    private static volatile DownloadConfig instance;

    public final String downloadDir = "/dangbeiflames_download";

    private int maxTasks = 1;
    private int maxRetries = 1;
    private int pollIntervalMs = 400;
    private boolean resumeSupported = true;

    private DownloadConfig() {
    }

    public static DownloadConfig getInstance() {
        if (instance == null) {
            synchronized (DownloadConfig.class) {
                if (instance == null) {
                    instance = new DownloadConfig();
                }
            }
        }

        return instance;
    }

    public int getMaxTasks() {
        return maxTasks;
    }

    public int getPollIntervalMs() {
        return pollIntervalMs;
    }

    public boolean isResumeSupported() {
        return resumeSupported;
    }

    /**
     * Returns null when the database has no entry for the URL or the entry's path is empty; it
     * does not check that the file exists.
     */
    public File getDownloadFile(String url) {
        DownloadEntry entry = DatabaseManager.getInstance().getEntry(url);
        if (entry != null && !TextUtils.isEmpty(entry.filePath))
            return new File(entry.filePath);

        return null;
    }

    public static void grantFullPermission(String file) {
        // 以参数数组执行，路径中的空格不会拆成多个参数
        String[] cmd = {"chmod", "755", file};
        Process p = null;
        try {
            // exec is waited on, so the mode change has been attempted when this method
            // returns. Its exit status is never checked.
            p = Runtime.getRuntime().exec(cmd);
            p.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see that the wait was interrupted.
            Thread.currentThread().interrupt();
        } finally {
            if (p != null) {
                p.destroy();
            }
        }
    }

    private static String sdCardPath = "";

    public static String getSdCardPath() {
        return sdCardPath;
    }

    public static void setSdCardPath(String sdCardPath) {
        DownloadConfig.sdCardPath = sdCardPath;
    }

    /**
     * 获取可用存储空间
     */
    public static long getAvailableSpaceMb(String path) {
        long blockSize = 0;
        long availableBlocks = 0;

        try {
            // Any failure, for example StatFs rejecting the path, returns 0.
            StatFs stat = new StatFs(path);
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        // Both factors are long, so the product is computed without int overflow. Integer division
        // truncates: 1000 blocks of 4096 bytes give 4,096,000 bytes, then 4000 KB, then 3 MB.
        return availableBlocks * blockSize / 1024 / 1024;
    }

    /**
     * 计算存储器的大小
     */
    public static long[] getStorageStats(String path) {
        // Returns {total bytes, available bytes}. Both are assigned only after every StatFs call
        // succeeds, so a failure leaves both at 0.
        long[] values = new long[]{0L, 0L};
        try {
            File pathFile = new File(path);
            StatFs statfs = new StatFs(pathFile.getPath());
            long nBlocSize = statfs.getBlockSize();
            long nTotalBlocks = statfs.getBlockCount();
            long nAvailableBlocks = statfs.getAvailableBlocks();
            values[0] = nTotalBlocks * nBlocSize;
            values[1] = nAvailableBlocks * nBlocSize;
        } catch (Exception e) {
        }
        return values;
    }
}
