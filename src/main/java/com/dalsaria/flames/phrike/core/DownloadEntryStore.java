/*
 * Holds the in-memory download entries keyed by entry id, shared process-wide through a lazily
 * created singleton. saveEntry is the only path that notifies observers, passing the changed
 * entry. putEntry fills the map silently, and both remove methods also delete the row from the
 * database.
 */
package com.dalsaria.flames.phrike.core;

import com.dalsaria.flames.phrike.listener.DownloadListener;
import com.dalsaria.flames.phrike.db.DatabaseManager;
import com.dalsaria.flames.phrike.entity.DownloadEntry;
import com.dalsaria.flames.phrike.entity.DownloadStatus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Observable;

public class DownloadEntryStore extends Observable{
    private static DownloadEntryStore instance;

    /**
     * Keeps insertion order, so getPausedEntries lists entries in the order they were first added;
     * putting an existing id again keeps its place.
     */
    private LinkedHashMap<String, DownloadEntry> entries = new LinkedHashMap<>();
    private DownloadListener dataSource;

    public static synchronized DownloadEntryStore getInstance() {
        if (instance == null) {
            instance = new DownloadEntryStore();
        }
        return instance;
    }

    private DownloadEntryStore(){}

    public void saveEntry(DownloadEntry entry){
        if (entry == null) {
            return;
        }
        entries.put(entry.id, entry);
        // Observable drops a notifyObservers call unless setChanged came first.
        setChanged();
        notifyObservers(entry);
    }

    public void removeEntry(DownloadEntry entry) {
        entries.remove(entry.id);
        DatabaseManager.getInstance().deleteEntry(entry);
    }

    /**
     * Returns null, not an empty list, when no entry is paused.
     */
    public ArrayList<DownloadEntry> getPausedEntries() {
        ArrayList<DownloadEntry> pausedEntries = null;
        for (Map.Entry<String, DownloadEntry> stringDownloadEntryEntry : entries.entrySet()) {
            if (stringDownloadEntryEntry.getValue().status == DownloadStatus.paused) {
                if (pausedEntries == null){
                    pausedEntries = new ArrayList<>();
                }
                pausedEntries.add(stringDownloadEntryEntry.getValue());
            }
        }
        return pausedEntries;
    }

    public void putEntry(String id, DownloadEntry entry){
        entries.put(id, entry);
    }

    public void removeEntryById(String entryId){
        entries.remove(entryId);
        DatabaseManager.getInstance().deleteEntryById(entryId);
    }

    /**
     * The listener given at registration, handed on to each new download task.
     */
    public DownloadListener getDataSource() {
        return dataSource;
    }

    public void setDataSource(DownloadListener dataSource) {
        this.dataSource = dataSource;
    }
}
