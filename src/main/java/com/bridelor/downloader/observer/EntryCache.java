/*
 * Keeps an in-memory, insertion-ordered map of entries by id and acts as an Observable. putEntry
 * stores an entry and notifies observers with the entry itself, while removeEntry drops it without
 * notifying and also deletes its database row. One instance is shared per process and holds the
 * first Context passed in.
 */
package com.bridelor.downloader.observer;

import android.content.Context;

import com.bridelor.downloader.database.DownloadDao;
import com.bridelor.downloader.entities.DownloadEntry;
import com.bridelor.downloader.entities.DownloadStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Observable;

public class EntryCache extends Observable {

    private final Context context;
    private LinkedHashMap<String, DownloadEntry> entries;
    private static EntryCache instance;

    private EntryCache(Context context) {
        this.context = context;
        entries = new LinkedHashMap<>();
    }

    public static synchronized EntryCache getInstance(Context context) {
        if (instance == null) {
            instance = new EntryCache(context);
        }

        return instance;
    }

    /**
     * A null entry is ignored. setChanged() must come first, since notifyObservers does nothing
     * otherwise; observers run synchronously on the caller's thread.
     */
    public void putEntry(DownloadEntry entry) {
        if (entry == null) {
            return;
        }

        entries.put(entry.id, entry);
        setChanged();
        notifyObservers(entry);
    }

    /**
     * A removal sends no notification, so observers learn of a cancel only if the entry is put
     * again.
     */
    public void removeEntry(DownloadEntry entry) {
        entries.remove(entry.id);

        DownloadDao.getInstance(context).deleteEntry(entry);

    }

    /**
     * Returns null rather than an empty list when no entry is paused. The order follows first
     * insertion, because putting an existing id again keeps its place in the LinkedHashMap.
     */
    public ArrayList<DownloadEntry> getPausedEntries() {
        Iterator<Map.Entry<String, DownloadEntry>> iterator = entries.entrySet().iterator();
        ArrayList<DownloadEntry> enties = null;
        while (iterator.hasNext()) {
            Map.Entry<String, DownloadEntry> entry = iterator.next();
            if (entry.getValue().status == DownloadStatus.paused) {
                if (enties == null) {
                    enties = new ArrayList<>();
                }
                enties.add(entry.getValue());
            }
        }
        return enties;
    }

    public DownloadEntry getEntry(String id) {
        return entries.get(id);
    }

    public boolean containsEntry(String id) {
        return entries.containsKey(id);
    }

}
