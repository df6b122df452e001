/*
 * Background service that schedules downloads. Intents carry an action code plus either one entry
 * or a list, and each action updates two static structures: runningTasks, which maps an entry id
 * to its controller, and waitingQueue, which holds entries past the concurrency limit. startEntry
 * starts a controller while fewer than DownloadConfig's thread count are running, and otherwise
 * queues the entry as waiting. Controllers report back through ServiceHandler, which calls
 * pauseEntry, cancelEntry and onTaskFinished; onTaskFinished frees a slot and starts the next
 * queued entry. Status changes are written through DownloadDao and published to observers through
 * EntryCache.
 */
package com.bridelor.downloader.core;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.bridelor.downloader.DownloadConfig;
import com.bridelor.downloader.DownloadManager;
import com.bridelor.downloader.database.DownloadDao;
import com.bridelor.downloader.entities.DownloadEntry;
import com.bridelor.downloader.entities.DownloadStatus;
import com.bridelor.downloader.observer.EntryCache;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

@SuppressLint("NewApi")
public class DownloadService extends Service {


    /**
     * Both are keyed or matched by entry. startEntry admits a new controller only while the map
     * holds fewer than the configured thread count.
     */
    private static HashMap<String, DownloadController> runningTasks = new HashMap<>();
    private static LinkedBlockingDeque<DownloadEntry> waitingQueue = new LinkedBlockingDeque<>();


    EntryCache entryCache;
    public Context context;

    /**
     * Built with the no-argument Handler constructor during field initialization, so it binds to
     * the looper of the thread that constructs the service.
     */
    private Handler handler = new ServiceHandler(this);

    private ExecutorService executor;

    private DownloadDao entryDao;

    /**
     * Called for every terminal message (pause, cancel, completed, error). Removing the id frees a
     * slot, and any controller still present gets its cancel flag. Then at most one waiting entry
     * is started. For example, with a thread count of 2, A and B running and C queued, A finishing
     * starts C.
     */
    void onTaskFinished(DownloadEntry entry) {
        DownloadController controller = runningTasks.remove(entry.id);
        if (controller != null) {
            controller.cancel();
        }
        DownloadEntry waitEntry = waitingQueue.poll();
        if (waitEntry != null) {
            startEntry(waitEntry);
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // The cached pool creates threads on demand, so the real concurrency cap is the
        // runningTasks check in startEntry, not the pool.
        executor = Executors.newCachedThreadPool();

        entryCache = EntryCache.getInstance(getApplicationContext());
        entryDao = DownloadDao.getInstance(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // startEntry and the DAO calls use this context, so it must be set before any action is
        // dispatched.
        context = getApplicationContext();

        if (intent != null) {
            DownloadEntry entry = (DownloadEntry) intent.getSerializableExtra(
                    "key_download_entry");
            // When the cache already knows this id, the cached object replaces the deserialized
            // copy, so status changes land on the instance that controllers and observers hold.
            if (entry != null && entryCache.containsEntry(entry.id)) {
                entry = entryCache.getEntry(entry.id);
            }

            int action = intent.getIntExtra("key_download_action", -1);

            // Actions 5 and 6 do not use entry, so intents for them need no entry extra.
            dispatchAction(action, entry);

        }
        // Both blocks read the same key_download_action. Batch codes 7 and 8 have no case in
        // dispatchAction, and codes 1 to 6 have none in dispatchBatch, so each code takes effect
        // in one place only.
        if (intent != null) {
            @SuppressWarnings("unchecked")
            List<DownloadEntry> entries = (List<DownloadEntry>) intent
                    .getSerializableExtra("key_download_all_entry");
            int batchAction = intent.getIntExtra("key_download_action", -1);
            if (entries != null && entries.size() > 0) {
                dispatchBatch(batchAction, entries);
            }

        }

        // START_STICKY has the system recreate the service after it is killed, with a null intent,
        // which is why intent is checked above.
        return START_STICKY;
    }

    private void dispatchBatch(int batchAction, List<DownloadEntry> entries) {
        switch (batchAction) {
            case 7:
                startAll(entries);
                break;
            case 8:
                cancelAll(entries);
                break;
        }
    }

    private void dispatchAction(int action, DownloadEntry entry) {
        switch (action) {

            case 1:
                startEntry(entry);
                break;
            case 2:
                pauseEntry(entry);
                break;
            case 3:
                retryEntry(entry);
                break;
            case 4:
                cancelEntry(entry);
                break;
            case 5:
                pauseAll();
                break;
            case 6: {
                resumePaused();
                break;
            }

        }
    }

    private void startAll(List<DownloadEntry> entries) {

        if (entries == null)
            return;

        for (DownloadEntry entry : entries) {
            startEntry(entry);
        }

    }

    private void cancelAll(List<DownloadEntry> entries) {
        if (entries == null) {
            return;
        }

        for (DownloadEntry entry : entries) {
            cancelEntry(entry);
        }

    }

    /**
     * getPausedEntries returns null, not an empty list, when nothing is paused.
     */
    private void resumePaused() {
        ArrayList<DownloadEntry> pausedEntries = entryCache.getPausedEntries();
        if (pausedEntries == null)
            return;
        for (DownloadEntry entry : pausedEntries) {
            startEntry(entry);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Waiting entries are drained first and marked paused in the cache only, without a database
     * write. Every running controller then gets its pause flag, and the map is cleared so their
     * slots are free at once. When each task's MSG_PAUSE arrives later, pauseEntry finds no
     * controller and saves that entry as paused.
     */
    private void pauseAll() {
        while (waitingQueue.iterator().hasNext()) {
            DownloadEntry entry = waitingQueue.poll();
            entry.status = DownloadStatus.paused;
            entryCache.putEntry(entry);
        }
        for (Map.Entry<String, DownloadController> entry : runningTasks.entrySet()) {
            DownloadController controller = entry.getValue();
            controller.pause();
        }

        runningTasks.clear();
    }

    private void startEntry(DownloadEntry entry) {
        // At capacity, an entry that is already running is left alone, one already queued only has
        // its status corrected, and any other entry is appended to the tail as waiting and saved.
        // Below capacity the entry goes straight to createTask.
        if (runningTasks.size() >= DownloadConfig.getInstance().getThreadCount()) {

            if (runningTasks.containsKey(entry.id))
                return;

            if (waitingQueue.contains(entry)) {
                if (entry.status != DownloadStatus.waiting) {
                    entry.status = DownloadStatus.waiting;
                    DownloadDao.getInstance(context).saveEntry(entry);
                    entryCache.putEntry(entry);
                }

            } else {
                waitingQueue.offer(entry);
                entry.status = DownloadStatus.waiting;
                DownloadDao.getInstance(context).saveEntry(entry);
                entryCache.putEntry(entry);
            }

            return;
        }

        createTask(entry);

    }

    private void retryEntry(DownloadEntry entry) {
        startEntry(entry);
    }

    /**
     * The local file is deleted whether the entry is running or queued. A running controller is
     * removed and flagged; otherwise the entry is pulled from the queue. Either way the entry
     * leaves the cache, and EntryCache.removeEntry also deletes its database row.
     */
    final void cancelEntry(DownloadEntry entry) {

        deleteLocalFile(entry.id);
        DownloadController controller = runningTasks.remove(entry.id);
        if (controller != null) {

            controller.cancel();
            // The controller's entry can be a different object from the argument, so both are
            // marked cancelled.
            if (controller.getEntry() != null) {
                controller.getEntry().status = DownloadStatus.cancelled;
            }
        } else {
            waitingQueue.remove(entry);

        }

        entry.status = DownloadStatus.cancelled;
        entryCache.removeEntry(entry);
    }

    /**
     * A running controller is only flagged and removed. Its status is set when the task's
     * MSG_PAUSE comes back through ServiceHandler, which calls this again, finds no controller and
     * takes the else branch. A completed entry keeps its status and is not saved again.
     */
    final void pauseEntry(DownloadEntry entry) {

        DownloadController task = runningTasks.remove(entry.id);

        if (task != null) {
            task.pause();
        } else {
            waitingQueue.remove(entry);

            if (entry.status == DownloadStatus.completed) {
                entry.status = DownloadStatus.completed;
                entryCache.putEntry(entry);
            } else {
                entry.status = DownloadStatus.paused;
                DownloadDao.getInstance(context).saveEntry(entry);
                entryCache.putEntry(entry);
            }
        }

    }

    /**
     * Null entries and ids that are already running are ignored. The controller is registered only
     * after start() has submitted its task.
     */
    private synchronized void createTask(DownloadEntry entry) {
        if (runningTasks == null || entry == null
                || runningTasks.containsKey(entry.id)) {
            return;
        }

        DownloadController task = new DownloadController(entry, this.handler, executor, context, DownloadManager.getInstance(context).getListener());

        task.start();

        runningTasks.put(entry.id, task);
    }


    /**
     * The file is resolved by id through DownloadConfig, and a file that does not exist is
     * skipped.
     */
    private void deleteLocalFile(String id) {
        File file = DownloadConfig.getInstance().findLocalFile(id, context);
        if (file != null && file.exists()) {
            file.delete();
        }
    }


}
