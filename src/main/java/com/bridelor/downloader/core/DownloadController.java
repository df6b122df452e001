/*
 * Drives one download entry. start() settles the entry's stored state, then hands a new
 * DownloadTask to the shared executor, and that task reports back through the ProgressListener
 * callbacks here. Each callback becomes a Handler message whose obj is this same entry and whose
 * what is one of the MSG_ codes, so the service's handler reacts on its own looper thread. pause()
 * and cancel() only set flags on the shared entry object and send nothing themselves.
 */
package com.bridelor.downloader.core;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bridelor.downloader.DownloadLogger;
import com.bridelor.downloader.DownloadManager;
import com.bridelor.downloader.database.DownloadDao;
import com.bridelor.downloader.entities.DownloadEntry;
import com.bridelor.downloader.entities.DownloadStatus;
import com.bridelor.downloader.observer.EntryCache;
import com.bridelor.downloader.util.RateLimiter;

import java.io.File;
import java.util.concurrent.ExecutorService;

class DownloadController implements DownloadTask.ProgressListener {
    private DownloadEntry entry;
    private ExecutorService executor;
    private Handler handler;
    private File file;
    private Context context;
    private DownloadLogger options;


    /**
     * These are the what codes that ServiceHandler switches on; a code it has no case for still
     * reaches its cache update at the end.
     */
    public static final int MSG_PROGRESS = 2;
    public static final int MSG_CANCEL = 1;
    public static final int MSG_PAUSE = 3;
    public static final int MSG_COMPLETED = 4;
    public static final int MSG_CONNECTING = 5;

    public static final int MSG_ERROR = 6;

    public void pause() {
        entry.isPaused = true;
    }

    public void cancel() {
        entry.isCannceled = true;
    }

    public DownloadController(DownloadEntry entry, Handler handler, ExecutorService executor, Context context, DownloadLogger options) {
        this.entry = entry;
        this.handler = handler;
        this.executor = executor;
        // The target file is looked up from the entry's URL once, here, and is reused by every
        // task this controller creates.
        this.file = DownloadManager.getInstance(context).getDownloadFile(entry.url);
        this.context = context;
        this.options = options;
    }

    public void start() {
        // 已完成的任务，再启动时，就等同于重建任务了
        if (DownloadDao.getInstance(context).getStatus(entry.id) == DownloadStatus.completed) {
            entry.reset(context);
            DownloadDao.getInstance(context).deleteEntry(entry);
            EntryCache.getInstance(context).removeEntry(entry);
        } else {
            entry.status = DownloadStatus.connecting;
            // The entry is persisted as connecting before the handler is told, so a later start()
            // does not read it as completed.
            DownloadDao.getInstance(context).saveEntry(entry);
            sendMessage(entry, DownloadController.MSG_CONNECTING);
        }
        prepareAndRun();
    }

    private void prepareAndRun() {

        // Both flags are reset on every run, so a pause left over from an earlier run does not
        // carry into the new task.
        entry.isPaused = false;
        entry.isSupportRange = true;
        try {
            runTask();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void runTask() {
        DownloadTask task = new DownloadTask(context, entry, file, this, options);
        executor.execute(task);
    }

    private void sendMessage(DownloadEntry entry, int what) {
        // obtainMessage() takes a pooled Message bound to this handler. obj is the live entry
        // rather than a copy, so the receiver sees its current fields.
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = entry;
        handler.sendMessage(msg);
    }

    // 当前进度发生变化时，通过handler发送进度消息
    @Override
    public synchronized void onProgress(int len) {
        // Every controller shares one RateLimiter, so at most one progress message goes out per
        // 100 ms across all downloads, and denied ticks are dropped, not deferred. A zero total is
        // skipped rather than producing an infinite or NaN percentage.
        if (RateLimiter.getInstance().tryAcquire() && entry.totalLength != 0) {
            // Clamps an overshoot so progress never passes 100: 10,240 of 10,000 becomes 10,000,
            // giving 100.0.
            if (entry.currentLength > entry.totalLength) {
                entry.currentLength = entry.totalLength;
            }
            // The cast makes this float division before scaling: 2,500 of 10,000 gives 0.25 * 100
            // = 25.0.
            entry.progress = (float) entry.currentLength / entry.totalLength * 100;

            sendMessage(entry, DownloadController.MSG_PROGRESS);
        }

    }

    /**
     * Completion, pause and cancel only forward a message; the service's handler does the
     * bookkeeping for each.
     */
    @Override
    public synchronized void onComplete() {
        sendMessage(entry, DownloadController.MSG_COMPLETED);
    }

    @Override
    public synchronized void onPause() {
        sendMessage(entry, DownloadController.MSG_PAUSE);
    }

    @Override
    public void onCancel() {

        sendMessage(entry, DownloadController.MSG_CANCEL);
    }

    /**
     * Returns the same entry object that the task and the messages carry.
     */
    public DownloadEntry getEntry() {
        return entry;
    }
}
