/*
 * Runs one download entry: the constructor resolves the target file, start marks the entry
 * connecting or clears a previously completed record, then a DownloadThread is submitted to the
 * shared executor. The thread reports back through the DownloadCallback methods, which post the
 * entry to the service handler with codes 1 cancel, 2 progress, 3 pause and 4 complete; start
 * posts 5 for connecting. pause and cancel only set flags on the shared entry object.
 */
package com.dalsaria.flames.phrike.core;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalsaria.flames.phrike.listener.DownloadListener;
import com.dalsaria.flames.phrike.db.DatabaseManager;
import com.dalsaria.flames.phrike.entity.DownloadEntry;
import com.dalsaria.flames.phrike.entity.DownloadStatus;

import java.io.File;
import java.util.concurrent.ExecutorService;

class DownloadTask implements DownloadThread.DownloadCallback{
    private DownloadEntry entry;
    private DownloadListener listener;
    private Handler handler;
    private ExecutorService executor;
    private Context context;
    private File file;

    /**
    * 预先将一些参数放进去
    * */
    public DownloadTask(DownloadEntry entry, Handler handler, ExecutorService executor, Context context, DownloadListener listener) {
        this.entry = entry;
        this.handler = handler;
        this.executor = executor;
        // Needs DownloadManager to be registered, since getDownloadFile throws otherwise.
        File file = DownloadManager.getInstance().getDownloadFile(entry.id,entry.url1);
        this.file = file;
        this.context = context;
        this.listener = listener;
    }

    public void pause(){
        entry.isPaused = true;
    }

    public void cancel() {
        entry.isCancelled = true;
    }

    public void start() {
        // The database status decides: a completed record is reset and removed from database and
        // store, then downloaded afresh; anything else is set to connecting and saved.
        DownloadStatus status = DatabaseManager.getInstance().getStatus(entry.id);
        if (status == DownloadStatus.completed) {
            entry.reset();
            DatabaseManager.getInstance().deleteEntry(entry);
            DownloadEntryStore.getInstance().removeEntry(entry);
        }else {
            //将状态放置为正在连接
            Log.d("DownloadThread","startDownloading-----connecting---adddownload-"+System.currentTimeMillis());
            entry.status = DownloadStatus.connecting;
            DatabaseManager.getInstance().saveEntry(entry);
            sendStatus(entry, 5);
        }
        prepareRequest();
    }

    private void prepareRequest() {
        // Clears any earlier pause flag and assumes range requests are supported before the thread
        // is submitted; submit failures are only printed.
        entry.isPaused = false;
        entry.isSupportRange = true;
        try {
            submitTask();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void submitTask(){
        DownloadThread task = new DownloadThread(context, entry, file, this ,listener);
        executor.execute(task);
    }

    private void sendStatus(DownloadEntry entry,int what){
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = entry;
        handler.sendMessage(msg);
    }


    @Override
    public synchronized void onProgress(int deltaBytesDownloaded) {
        // Progress is recorded only while the network is connected and the total length is known,
        // which avoids dividing by zero. currentLength is capped at totalLength so progress stays
        // at most 100: 250 of 1000 bytes gives 25.0.
        if (NetworkMonitor.getInstance().isConnected()) {
            if (entry.totalLength != 0) {
                if (entry.currentLength > entry.totalLength) {
                    entry.currentLength = entry.totalLength;
                }
                entry.progress = (float) entry.currentLength / entry.totalLength * 100;
                sendStatus(entry, 2);
                DatabaseManager.getInstance().saveEntry(entry);
            }
        }
    }

    @Override
    public synchronized void onComplete() {
        sendStatus(entry,4);
    }

    @Override
    public synchronized void onPause() {
        sendStatus(entry,3);
    }

    @Override
    public void onCancel() {
        sendStatus(entry,1);
    }

    public DownloadEntry getEntry(){
        return entry;
    }
}
