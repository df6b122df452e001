/*
 * Client-side entry point for downloads: once registered, it turns enqueue, pause, resume and
 * remove calls into DownloadService intents carrying the entry and an action code. register starts
 * the service and attaches a CallbackObserver to the entry store. It also reads entries from the
 * database, resetting completed ones whose file is gone, and chooses the directory and file each
 * download writes to. Most methods throw a PhrikeException until register has run.
 */
package com.dalsaria.flames.phrike.core;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.dalsaria.flames.phrike.config.DownloadConfig;
import com.dalsaria.flames.phrike.listener.DownloadListener;
import com.dalsaria.flames.phrike.db.DatabaseManager;
import com.dalsaria.flames.phrike.util.CacheKeys;
import com.dalsaria.flames.phrike.util.StorageChecker;
import com.dalsaria.flames.phrike.entity.DownloadEntry;
import com.dalsaria.flames.phrike.entity.DownloadStatus;
import com.dalsaria.flames.phrike.exception.PhrikeException;

import java.io.File;

public class DownloadManager {
    public static DownloadManager instance;
    /**
     * Time of the last enqueue, pause or resume that got through the throttle; zero lets the first
     * call pass.
     */
    private long lastActionTime = 0;
    private Context context;
    private DownloadEntryObserver observer;

    private DownloadManager() {}

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Action 1 is start. A call inside the poll interval of the previous throttled call is dropped
     * silently, before the registration check.
     */
    public void enqueue(DownloadEntry entry){
        if (!shouldThrottle()) {
            return;
        }
        checkRegistered();
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("key_download_entry", entry);
        intent.putExtra("key_download_action", 1);
        context.startService(intent);
    }

    /**
     * Despite the name, true means the call may proceed, and the time is recorded. With a 500 ms
     * interval and calls at 1000 and 1300 ms, the first passes and the second is dropped; one at
     * 1600 ms passes, since 600 > 500.
     */
    private boolean shouldThrottle() {
        long current = System.currentTimeMillis();
        long passedTime = current - lastActionTime;
        if (passedTime > DownloadConfig.getInstance().getPollIntervalMs()) {
            lastActionTime = current;
            return true;
        }
        return false;
    }

    private void checkRegistered(){
        if (context == null) {
            throw new PhrikeException("you must register first in application");
        }
    }

    /**
    * 删除下载任务及其文件
    * */
    public void remove(@NonNull DownloadEntry entry){
        // Action 9 deletes the task, its file and its stored entry; unlike the other actions it is
        // not throttled.
        checkRegistered();
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("key_download_entry", entry);
        intent.putExtra("key_download_action", 9);
        context.startService(intent);
    }

    public void pause(DownloadEntry entry) {
        if (!shouldThrottle()) {
            return;
        }
        checkRegistered();
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("key_download_entry", entry);
        intent.putExtra("key_download_action", 2);
        context.startService(intent);
    }

    public void resume(DownloadEntry entry) {
        if (!shouldThrottle()) {
            return;
        }
        checkRegistered();
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("key_download_entry", entry);
        intent.putExtra("key_download_action", 3);
        context.startService(intent);
    }

    /**
     * Only the first call takes effect; later calls print a stack trace instead of throwing.
     */
    public void register(DownloadListener listener, Context context){
        if (this.context == null) {
            this.context = context;
            Intent intent = new Intent(context, DownloadService.class);
            context.startService(intent);
            observer = new CallbackObserver(this, listener);
            DownloadEntryStore.getInstance().addObserver(observer);
            DownloadEntryStore.getInstance().setDataSource(listener);
        } else {
            try {
                throw new PhrikeException("you have already registered before");
            } catch (PhrikeException e) {
                e.printStackTrace();
            }
        }
    }

    public DownloadEntry getEntry(String id) {
        checkRegistered();
        DownloadEntry entry = DatabaseManager.getInstance().getEntry(id);
        validateCompleted(entry);
        return entry;
    }

    /**
     * Only completed entries are checked: if the file at filePath is missing or its length differs
     * from totalLength, for example 600 bytes against 1000, the id's download file is deleted and
     * the entry is saved back as idle with no progress, ready to download again.
     */
    private void validateCompleted(DownloadEntry entry){
        if (entry == null) {
            return;
        }
        switch (entry.status){
            case completed:
                File file = new File(entry.filePath);
                if (!file.exists() || file.length() != entry.totalLength){
                    File downloadFile = DownloadConfig.getInstance().getDownloadFile(entry.id);
                    if (downloadFile != null && downloadFile.exists()){
                        downloadFile.delete();
                    }
                    entry.tryTimes = 0;
                    entry.filePath = "";
                    entry.currentLength = 0;
                    entry.status = DownloadStatus.idle;
                    DatabaseManager.getInstance().saveEntry(entry);
                }
                break;
        }
    }

    public File getDownloadFile(String id,String url){
        checkRegistered();
        // A file DownloadConfig already holds for this id wins; otherwise a path is built from the
        // resolved directory.
        File file = DownloadConfig.getInstance().getDownloadFile(id);
        if (file != null) {
            return file;
        }

        String sdCardPath = resolveDownloadDir();
        Log.d("test","downloadManager:------------------"+sdCardPath);
        // The directory is created and granted permissions only when it differs from the one
        // DownloadConfig recorded last, so repeat calls skip this work.
        if (!TextUtils.isEmpty(sdCardPath)
                 && !sdCardPath.equals(DownloadConfig.getInstance().getSdCardPath())){
            File dir = new File(sdCardPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            //赋文件权限
            DownloadConfig.grantFullPermission(sdCardPath);
            DownloadConfig.getInstance().setSdCardPath(sdCardPath);
        }

        if (!TextUtils.isEmpty(sdCardPath)) {
            // The name is the URL's cache key, so one URL maps to one file per directory; creation
            // and permission failures are only printed and the File is still returned.
            String fileName = CacheKeys.createCacheKey(url).toString();
            file = new File(sdCardPath,fileName);
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                DownloadConfig.grantFullPermission(file.getPath());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return file;
    }


    /**
     * Returns the first candidate that is writable with over 200 MB free. With mounted external
     * storage: the public Downloads folder, a fixed folder on external storage, then the app's
     * external Downloads and external cache dirs. Without it: the system download cache, then the
     * app cache. If none qualifies, the app cache is used without a space check.
     */
    private String resolveDownloadDir() {
        checkRegistered();

        String state = android.os.Environment.getExternalStorageState();
        boolean hasSdCard = !TextUtils.isEmpty(state)
                && state.equals(android.os.Environment.MEDIA_MOUNTED);

        if (hasSdCard) {
            File sdPublicFile = null;
            sdPublicFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            if (sdPublicFile != null) {
                String publicDownLoadPath = sdPublicFile.getAbsolutePath();
                if (isUsableDir(publicDownLoadPath)) {
                    return publicDownLoadPath + "/";
                }
            }

            File sdFile = android.os.Environment.getExternalStorageDirectory();
            if (sdFile!=null) {
                String tmp = sdFile.getAbsolutePath() + "/dangbeiflames_download";
                if (isUsableDir(tmp)) {
                    return tmp;
                }
            }

            // We cannot use sdcard; use app's external files or cache dir
            File appSdCacheFile;

            if (context != null) {
                appSdCacheFile = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                if (appSdCacheFile != null) {
                    String cachePath = appSdCacheFile.getAbsolutePath();
                    if (isUsableDir(cachePath)) {
                        return cachePath + "/";
                    }
                }
                appSdCacheFile = context.getExternalCacheDir();
                if (appSdCacheFile != null) {
                    String cachePath = appSdCacheFile.getAbsolutePath();
                    if (isUsableDir(cachePath)) {
                        return cachePath + "/";
                    }
                }
            }
        } else {
            File sdFile = Environment.getDownloadCacheDirectory();
            if (sdFile!=null) {
                String tmp = sdFile.getAbsolutePath();
                if (isUsableDir(tmp)) {
                    return tmp + "/";
                }
            }
            File file = context.getCacheDir();
            if (file!=null) {
                String tmp = file.getAbsolutePath();
                if (isUsableDir(tmp)) {
                    return tmp + "/";
                }
            }
        }
        // set download folder in the app's cache dir
        return context.getCacheDir().toString() + File.separator;
    }

    /**
     * Needs both write permission and more than 200 MB free; an empty path fails, and exactly 200
     * MB free fails too.
     */
    private boolean isUsableDir(String dir) {
        checkRegistered();

        if (!TextUtils.isEmpty(dir)) {
            return StorageChecker.hasWritePermission(dir) && DownloadConfig.getAvailableSpaceMb(dir) > 200;
        }
        return false;
    }
}
