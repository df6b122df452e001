/*
 * Process-wide download settings and storage helpers. A lazily created singleton holds the request
 * interval and thread count. Static members hold a fallback context and the last prepared download
 * directory. findLocalFile turns a url into its recorded path through DownloadDao. DownloadManager
 * calls back into chmod, setDownloadDir and getAvailableMb while it picks a directory.
 */
package com.bridelor.downloader;

import android.content.Context;
import android.os.StatFs;
import android.text.TextUtils;

import com.bridelor.downloader.database.DownloadDao;
import com.bridelor.downloader.entities.DownloadEntry;

import java.io.File;
import java.io.IOException;

public class DownloadConfig {

    /**
     * Empty until DownloadManager records a prepared directory. It compares against this value to
     * skip creating and chmod-ing the same directory again.
     */
    private static String downloadDir = "";
    /**
     * Context that findLocalFile uses when the caller passes null.
     */
    public static Context appContext;

    public final String folderName = "/dalvino_download";

    private int threadCount = 1;
    private int retryCount = 1;
    /**
     * Minimum gap in milliseconds between accepted enqueue calls, read by
     * DownloadManager.canStartNow.
     */
    private int intervalMillis = 1 * 1000;
    private boolean enabled = true;

    private static DownloadConfig instance;

    private DownloadConfig() {
    }

    /**
     * 单例模式
     */
    public static DownloadConfig getInstance() {

        if (instance == null) {
            synchronized (DownloadConfig.class) {
                instance = new DownloadConfig();
            }
        }
        return instance;

    }

    public static DownloadConfig getConfig() {
        return getInstance();
    }

    /**
     * 该地址对应的本地文件：已下载过的返回原文件，否则在下载目录中新建
     */
    public File getDownloadFile(String requestUrl, Context context) {
        return DownloadManager.getInstance(context).getDownloadFile(requestUrl);
    }

    public int getThreadCount() {
        return threadCount;
    }


    public int getIntervalMillis() {
        return intervalMillis;
    }

    /**
     * Returns the path stored in the download record even if that file has since been removed. It
     * is null when there is no record or its path is empty.
     */
    public File findLocalFile(String requestUrl, Context context) {
        Context appContext = DownloadConfig.appContext;
        if (context != null)
            appContext = context;
        DownloadEntry downloadEntry = DownloadDao.getInstance(appContext).getEntryByUrl(requestUrl);

        if (null != downloadEntry && !TextUtils.isEmpty(downloadEntry.filePath))
            return new File(downloadEntry.filePath);

        return null;


    }

    public static void chmod(String fullPath) {
        try {
            // Passing an argument array keeps a path with spaces as one argument. The call waits
            // for chmod to finish and ignores its exit status.
            String[] mode = {"chmod", "755", fullPath};
            Process process = Runtime.getRuntime().exec(mode);
            try {
                process.waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                process.destroy();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getDownloadDir() {
        return downloadDir;
    }

    public static void setDownloadDir(String dir) {
        downloadDir = dir;
    }

    public static long getAvailableMb(String rootPath) {
        try {
            StatFs statFs = new StatFs(rootPath);
            long blockSize = statFs.getBlockSize();
            // Multiplying before dividing gives whole megabytes: 51200 free blocks of 4096 bytes
            // give 200. Any StatFs failure returns 0.
            return statFs.getAvailableBlocks() * blockSize / 1024 / 1024;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * 存储TFlash的总容量 存储TFlash中的可用容量
     */
    public static long[] getStorageSpace(String path) {
        long totalMemory = 0;
        long freeMemory = 0;
        // Element 0 is total bytes and element 1 is free bytes. Both stay 0 when StatFs fails.
        long[] space = new long[]{totalMemory, freeMemory};
        try {
            File root = new File(path);
            StatFs sf = new StatFs(root.getPath());
            long blockSize = sf.getBlockSize();
            long blockCount = sf.getBlockCount();
            long availableBlocks = sf.getAvailableBlocks();
            totalMemory = blockCount * blockSize;
            freeMemory = availableBlocks * blockSize;
            space = new long[]{totalMemory, freeMemory};
        } catch (Exception e) {
        }
        return space;
    }


}
