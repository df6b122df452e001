/*
 * Service that owns the download queue: DownloadManager intents carry an action code with one
 * entry or a list, dispatched to start, pause, resume, cancel, delete or bulk operations. At most
 * getMaxTasks entries run as DownloadTasks; the rest wait in pendingQueue with status waiting.
 * Tasks report back as messages on DownloadServiceHandler, which calls finishEntry to free the
 * slot and start the next queued entry. Most state changes are published through
 * DownloadEntryStore.saveEntry, which notifies the listener.
 */
package com.dalsaria.flames.phrike.core;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.dalsaria.flames.phrike.config.DownloadConfig;
import com.dalsaria.flames.phrike.db.DatabaseManager;
import com.dalsaria.flames.phrike.entity.DownloadEntry;
import com.dalsaria.flames.phrike.entity.DownloadStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

@SuppressLint("NewApi")
public class DownloadService extends Service{
    public static Context appContext;

    /**
     * Static, like pendingQueue, so both outlive one service instance within the process; keyed by
     * entry id.
     */
    private static HashMap<String, DownloadTask> runningTasks = new HashMap<String, DownloadTask>();
    private DatabaseManager database;
    private ExecutorService executor;
    DownloadEntryStore entryStore;
    //保存等待进行的任务
    private static LinkedBlockingQueue<DownloadEntry> pendingQueue
            = new LinkedBlockingQueue<DownloadEntry>();
    /**
     * Created while the service is constructed on the main thread, so task messages are handled
     * there.
     */
    private Handler handler = new DownloadServiceHandler(this);

    /**
     * Called when a task ends: drops it from the running map and the queue, sets its cancel flag,
     * then hands the oldest queued entry to startEntry.
     */
    void finishEntry(DownloadEntry entry){
        DownloadTask remove = runningTasks.remove(entry.id);
        pendingQueue.remove(entry);
        if (remove != null){
            remove.cancel();
        }
        DownloadEntry poll = pendingQueue.poll();
            if (poll != null){
                startEntry(poll);
            }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this.getApplicationContext();
        DownloadConfig.appContext = appContext;
        // A pool that grows as needed, so the submitted download runnables run in parallel.
        executor = Executors.newCachedThreadPool();
        entryStore = DownloadEntryStore.getInstance();
        database = DatabaseManager.getInstance();
        restoreEntries();
    }

    /**
     * Runs on creation: entries left downloading, connecting or waiting by a previous run are
     * marked paused; with resume support they go straight to startEntry, otherwise the paused
     * state is saved. Every entry is put in the store without notification.
     */
    private void restoreEntries() {
        ArrayList<DownloadEntry> allEntries = database.getAllEntries();
        if (allEntries == null){
            return;
        }
        for (DownloadEntry entry : allEntries) {
            if (entry.status == DownloadStatus.downloading || entry.status == DownloadStatus.connecting || entry.status == DownloadStatus.waiting) {
                if (DownloadConfig.getInstance().isResumeSupported()) {
                    entry.status = DownloadStatus.paused;
                    startEntry(entry);
                } else {
                    entry.status = DownloadStatus.paused;
                    database.saveEntry(entry);
                }
            }
            entryStore.putEntry(entry.id, entry);
        }
    }

    /**
     * One action extra serves both single and list intents; list actions 7 and 8 have no
     * single-entry case, so they pass dispatchAction untouched. START_STICKY can bring the service
     * back with a null intent, hence the null checks.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null){
            DownloadEntry actionEntry = (DownloadEntry) intent.getSerializableExtra("key_download_entry");
            int action = intent.getIntExtra("key_download_action", -1);
            dispatchAction(action,actionEntry);
        }

        if (intent != null) {
            List<DownloadEntry> entries = (List<DownloadEntry>)intent.getSerializableExtra("key_download_all_entry");
            int action = intent.getIntExtra("key_download_action", -1);
            if (entries != null && entries.size() > 0) {
                dispatchBatch(action, entries);
            }
        }
        return START_STICKY;
    }

    private void dispatchBatch(int action, List<DownloadEntry> entries) {
        switch (action) {
            case 7 :
                startEntries(entries);
                break;
            case 8 :
                cancelEntries(entries);
                break;
        }
    }

    /**
     * Codes: 1 start, 2 pause, 3 resume, 4 cancel, 5 pause all, 6 resume paused, 9 delete; -1 and
     * any other value do nothing.
     */
    private void dispatchAction(int action, DownloadEntry entry) {
        switch (action) {
            case 1 :
                startEntry(entry);
                break;
            case 2 :
                pauseEntry(entry);
                break;
            case 3 :
                resumeEntry(entry);
                break;
            case 4 :
                cancelEntry(entry);
                break;
            case 5 :
                pauseAll();
                break;
            case 6 :
                resumePaused();
                break;
            case 9:
                deleteEntry(entry);
                break;
        }
    }

    private void startEntries(List<DownloadEntry> entries){
        if (entries == null) {
            return;
        }
        for (DownloadEntry entry : entries) {
            startEntry(entry);
        }
    }

    private void cancelEntries(List<DownloadEntry> entries){
        if (entries == null) {
            return;
        }
        for (DownloadEntry entry : entries) {
            cancelEntry(entry);
        }
    }

    private void resumePaused(){
        ArrayList<DownloadEntry> pausedEntries = entryStore.getPausedEntries();
        if (pausedEntries == null){
            return;
        }
        for (DownloadEntry pausedEntry : pausedEntries) {
            startEntry(pausedEntry);
        }
    }

    private void pauseAll(){
        // Drains the queue marking each entry paused, then flags every running task to pause and
        // clears the map. When those tasks later report a pause, pauseEntry finds no task for the
        // id and saves the entry as paused itself.
        while (pendingQueue.iterator().hasNext()) {
            DownloadEntry pausedEntry = pendingQueue.poll();
            pausedEntry.status = DownloadStatus.paused;
            entryStore.saveEntry(pausedEntry);
        }
        for (Map.Entry<String, DownloadTask> stringDownloadTaskEntry : runningTasks.entrySet()) {
            DownloadTask value = stringDownloadTaskEntry.getValue();
            value.pause();
        }
        runningTasks.clear();
    }

    private void startEntry(DownloadEntry entry) {
        // Completed entries are only republished, never relaunched.
        if (entry.status == DownloadStatus.completed){
            entryStore.saveEntry(entry);
            return;
        }
        // At capacity, an entry already running is ignored, one already queued is only made sure
        // to be waiting, and any other is appended with status waiting saved to database and
        // store. Example: with 3 max tasks and 3 running, a fourth waits until finishEntry frees a
        // slot. Matching uses DownloadEntry.equals.
        if (runningTasks.size() >= DownloadConfig.getInstance().getMaxTasks()){
            for (DownloadTask task : runningTasks.values()) {
                if (task.getEntry().equals(entry)){
                    Log.d("yl",getClass().getName()+"--------------已经包含该信息了: "+entry.packName);
                    return;
                }
            }
            //如果等待队列中已包含这个任务, 不必再添加进去了
            if (pendingQueue.contains(entry)){
                if (entry.status != DownloadStatus.waiting){
                    entry.status = DownloadStatus.waiting;
                    DatabaseManager.getInstance().saveEntry(entry);
                    entryStore.saveEntry(entry);
                }
                return;
            }
                Log.d("yl",getClass().getName()+"--------------添加一个下载到等待队列中: "+entry.packName);
                pendingQueue.offer(entry);
                entry.status = DownloadStatus.waiting;
                DatabaseManager.getInstance().saveEntry(entry);
                entryStore.saveEntry(entry);
        } else {
            Log.d("yl",getClass().getName()+"--------------开始进行一个下载: "+entry.packName+ " " + entry.id);
            launchTask(entry);
        }
    }

    private void resumeEntry(DownloadEntry entry){
        // same as start
        startEntry(entry);
    }

    final void cancelEntry(DownloadEntry entry){
        // The file goes first, then a running task is flagged cancelled or a queued entry is
        // dropped. The entry is published as cancelled before being removed from store and
        // database, so observers see the cancel.
        deleteDownloadFile(entry.id);
        DownloadTask currentlyActiveTask = runningTasks.get(entry.id);
        if (currentlyActiveTask != null){
            currentlyActiveTask.cancel();
            if (currentlyActiveTask.getEntry() != null){
                currentlyActiveTask.getEntry().status = DownloadStatus.cancelled;
            }
        } else {
            pendingQueue.remove(entry);
        }
        entry.status = DownloadStatus.cancelled;
        entry.currentLength =0;
        entry.totalLength =0;
        entryStore.saveEntry(entry);
        entryStore.removeEntry(entry);
    }

    /**
     * Unlike cancelEntry, nothing is published: removeEntryById deletes the store and database
     * entries without notifying observers.
     */
    private void deleteEntry(DownloadEntry entry){
        DownloadTask currentlyActiveTask = runningTasks.get(entry.id);
        if (currentlyActiveTask != null){
            currentlyActiveTask.cancel();
        } else {
            pendingQueue.remove(entry);
        }
        deleteDownloadFile(entry.id);
        DownloadEntryStore.getInstance().removeEntryById(entry.id);
    }

   final void pauseEntry(DownloadEntry entry){
       // A running task is only flagged; its pause message later comes back through the handler.
       // An entry not running leaves the queue and keeps completed status, or is saved as paused.
       DownloadTask downloadTask = runningTasks.get(entry.id);
       if (downloadTask!=null){
           downloadTask.pause();
       } else {
           pendingQueue.remove(entry);
           if (entry.status == DownloadStatus.completed){
               entry.status = DownloadStatus.completed;
               entryStore.saveEntry(entry);
           } else {
               entry.status = DownloadStatus.paused;
               DatabaseManager.getInstance().saveEntry(entry);
               entryStore.saveEntry(entry);
           }
       }
    }

    private synchronized void launchTask(DownloadEntry entry) {
        // Synchronized and checked by id so the same entry is not launched twice; start runs
        // before the put.
        if (runningTasks == null || entry == null || runningTasks.containsKey(entry.id)) {
            return;
        }
        DownloadTask task = new DownloadTask(entry, handler, executor, appContext, entryStore.getDataSource());
        task.start();
        runningTasks.put(entry.id, task);
    }

    private void deleteDownloadFile(String id){
        File file = DownloadConfig.getInstance().getDownloadFile(id);
        if (file != null && file.exists()){
            file.delete();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null: the service is driven only by startService intents, not bound.
        return null;
    }
}
