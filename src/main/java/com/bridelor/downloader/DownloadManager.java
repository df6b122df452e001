/*
 * Front end of the downloader: a singleton that starts DownloadService when it is created. It
 * turns each new, pause, resume or cancel request into an Intent carrying the entry and a numeric
 * action code. A new download is dropped when it comes within the configured interval of the last
 * accepted one. Queries read EntryCache first and DownloadDao second, and observers register with
 * EntryCache. getDownloadFile reuses a recorded file, or else picks a writable directory with more
 * than 200 MB free and creates an empty file there named from the url.
 */
package com.bridelor.downloader;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.bridelor.downloader.core.DownloadService;
import com.bridelor.downloader.database.DownloadDao;
import com.bridelor.downloader.entities.DownloadEntry;
import com.bridelor.downloader.observer.EntryCache;
import com.bridelor.downloader.observer.EntryObserver;
import com.bridelor.downloader.util.FileNames;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * @描述: 下载控制类
 */

public class DownloadManager {
    /**
     * Connect, read and write timeouts are five seconds each, and neither plain nor SSL redirects
     * are followed.
     */
    public OkHttpClient client = null;
    /**
     * Time of the last enqueue that passed canStartNow. Its start value of 0 lets the first
     * request through.
     */
    private long lastRequestTime = 0;

    private final Context context;

    private DownloadLogger listener;

    public static DownloadManager instance;

    private DownloadManager(Context context) {
        // Keeps the application context, so the singleton does not hold on to the caller's
        // activity or service.
        this.context = context.getApplicationContext();

        if (client == null) {
            client = new OkHttpClient().newBuilder().followSslRedirects(false)
                    .readTimeout(5000, TimeUnit.MILLISECONDS)
                    .connectTimeout(5000, TimeUnit.MILLISECONDS)
                    .writeTimeout(5000, TimeUnit.MILLISECONDS)
                    .followRedirects(false)
                    .build();
        }
        // Starts the service once at construction, with an Intent that carries no entry and no
        // action.
        context.startService(new Intent(context, DownloadService.class));

    }


    /**
     * Only the first caller's context is used; later arguments are ignored.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null)
            instance = new DownloadManager(context);

        return instance;
    }

    public void enqueue(DownloadEntry downloadEntry) {

        // A throttled request is dropped without notice: the caller gets no error and nothing is
        // sent.
        if (!canStartNow())
            return;

        Intent intent = new Intent(context, DownloadService.class);

        intent.putExtra("key_download_entry", downloadEntry);
        // Action codes used in this class: 1 enqueue, 2 pause, 3 resume, 4 cancel.
        intent.putExtra("key_download_action", 1);
        context.startService(intent);

    }

    // 两次请求之间至少间隔配置的时间
    private boolean canStartNow() {
        DownloadConfig config = DownloadConfig.getInstance();
        long currentTime = System.currentTimeMillis();
        // The test is strictly greater. With a 1000 ms interval and the last accepted request at
        // 5000, a call at 5800 or 6000 is refused and leaves lastRequestTime unchanged. A call at
        // 6001 is accepted and becomes the new mark.
        if (currentTime - lastRequestTime > config.getIntervalMillis()) {
            lastRequestTime = currentTime;
            return true;
        }

        return false;
    }

    public void add(DownloadEntry downloadEntry) {
        enqueue(downloadEntry);
    }

    /**
     * Pause, resume and cancel bypass the throttle and are always sent.
     */
    public void pause(DownloadEntry downloadEntry) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("key_download_entry", downloadEntry);
        intent.putExtra("key_download_action", 2);
        context.startService(intent);
    }

    public void resume(DownloadEntry downloadEntry) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("key_download_entry", downloadEntry);
        intent.putExtra("key_download_action", 3);
        context.startService(intent);
    }

    public void cancel(DownloadEntry downloadEntry) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("key_download_entry", downloadEntry);
        intent.putExtra("key_download_action", 4);
        context.startService(intent);
    }

    /**
     * 先查内存缓存，再查数据库；都没有时返回null
     */
    public DownloadEntry queryDownloadEntry(String id) {
        // A cache hit is returned without consulting the database. The result is null only when
        // both lookups miss.
        DownloadEntry entry = EntryCache.getInstance(context).getEntry(id);
        if (entry == null) {
            entry = DownloadDao.getInstance(context).getEntry(id);
        }
        return entry;
    }

    /**
     * 删除任务记录（缓存与数据库）；deleteFile为true时同时删除已下载的文件
     */
    public void deleteDownloadEntry(boolean deleteFile, String id) {
        // Unknown ids are ignored. The file is found through the database path for the entry's
        // url, and the record is removed only through EntryCache.removeEntry.
        DownloadEntry entry = queryDownloadEntry(id);
        if (entry == null) {
            return;
        }
        if (deleteFile) {
            File file = DownloadConfig.getInstance().findLocalFile(entry.url, context);
            if (file != null && file.exists()) {
                file.delete();
            }
        }
        EntryCache.getInstance(context).removeEntry(entry);
    }

    public void addObserver(EntryObserver entryObserver) {
        addObserver2(entryObserver);
    }

    public void addObserver2(EntryObserver entryObserver) {
        EntryCache.getInstance(context).addObserver(entryObserver);
    }

    public void removeObserver(EntryObserver observer) {
        EntryCache.getInstance(context).deleteObserver(observer);
    }

    public void setListener(DownloadLogger listener) {
        this.listener = listener;
    }

    public DownloadLogger getListener() {
        return listener;
    }


    /**
     * Returns the recorded file when there is one, even if it is gone on disk. Otherwise it builds
     * a new file in the default directory, and it returns null only when that directory string is
     * empty.
     */
    public File getDownloadFile(String requestUrl) {

        //先获取本地是否已存在该文件
        File file = DownloadConfig.getInstance().findLocalFile(requestUrl, context);
        if (file != null)
            return file;

        String downloadDir = getDefaultDownloadDir();
        Log.d("test", "downloadManager:------------------" + downloadDir);
        if (!TextUtils.isEmpty(downloadDir)) {
            // Creating and chmod-ing the directory is skipped when it matches the one last
            // recorded in DownloadConfig, so that work happens once per directory change.
            boolean sameDir = downloadDir.equals(DownloadConfig.getDownloadDir());
            if (!sameDir) {
                File dir = new File(downloadDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                DownloadConfig.chmod(downloadDir);
                DownloadConfig.setDownloadDir(downloadDir);
            }

            String name = FileNames.buildFileName(requestUrl).toString();
            file = new File(downloadDir, name);


            //文件不存在则创建，并修改成可读写
            try {
                if (!file.exists()) {
                    // An empty placeholder is created so chmod has a file to act on. Failures here
                    // are only printed, and the File is still returned.
                    file.createNewFile();
                }
                DownloadConfig.chmod(file.getPath());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return file;
    }


    /**
     * Tries candidates in order and returns the first one isUsableDir accepts. With storage
     * mounted the order is: public Downloads, the external root plus folderName, the app's
     * external Downloads, then its external cache. Without mounted storage it tries the download
     * cache directory, then the app cache. If none passes, the app cache is returned without a
     * space check.
     */
    private String getDefaultDownloadDir() {
        String state = Environment.getExternalStorageState();
        boolean sdCardExists = !TextUtils.isEmpty(state) && state.equals(Environment.MEDIA_MOUNTED);
        if (sdCardExists) {
            File downLoadDir = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            if (downLoadDir != null) {
                String downLoadDirPath = downLoadDir.getAbsolutePath();
                if (isUsableDir(downLoadDirPath))
                    return downLoadDirPath + "/";
            }

            File sdCardDir = Environment.getExternalStorageDirectory();
            if (sdCardDir != null) {
                String sdCardDirPath = sdCardDir.getAbsolutePath();
                String downLoadPath = sdCardDirPath + DownloadConfig.getInstance().folderName;
                if (isUsableDir(downLoadPath))
                    return downLoadPath;
            }

            if (context != null) {
                File externDir = context
                        .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                if (externDir != null) {
                    String externDirPath = externDir.getAbsolutePath();
                    if (isUsableDir(externDirPath))
                        return externDirPath + "/";
                }

                File internalDir = context
                        .getExternalCacheDir();
                if (internalDir != null) {
                    String internalDirPath = internalDir.getAbsolutePath();
                    if (isUsableDir(internalDirPath))
                        return internalDirPath + "/";
                }

            }
        } else {


            File downLoadDir = Environment.getDownloadCacheDirectory();
            if (Environment.getDownloadCacheDirectory() != null) {
                String downLoadDirPath = downLoadDir.getAbsolutePath();
                if (isUsableDir(downLoadDirPath))
                    return downLoadDirPath + "/";
            }

            File internelCacheDir = context.getCacheDir();
            if (internelCacheDir != null) {
                String internelCacheDirPath = internelCacheDir.getAbsolutePath();
                if (isUsableDir(internelCacheDirPath))
                    return internelCacheDirPath + "/";
            }
        }
        return context.getCacheDir().toString() + "/";


    }

    /**
     * 判断是否能使用
     */

    private boolean isUsableDir(String dirPath) {

        // A directory qualifies only if it is writable and has more than 200 MB free, so 150 MB or
        // exactly 200 MB is rejected. The free size is logged when a listener is set.
        if (!TextUtils.isEmpty(dirPath)) {

            long freesize = DownloadConfig.getAvailableMb(dirPath);
            if (listener != null)
                listener.log(dirPath + " has free " + freesize + "MB");

            boolean writable = StoragePermissionChecker.isWritable(dirPath);

            // Free space is read a second time here, so the logged value and the compared value
            // can differ.
            if (writable && DownloadConfig.getAvailableMb(dirPath) > 200) return true;
        }

        return false;


    }

}
