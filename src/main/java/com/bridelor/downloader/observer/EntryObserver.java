/*
 * Adapts java.util.Observer to a typed callback. update ignores any payload that is not a
 * DownloadEntry, null included, and passes entries to onEntryChanged.
 */
package com.bridelor.downloader.observer;

import com.bridelor.downloader.entities.DownloadEntry;

import java.util.Observable;
import java.util.Observer;

public abstract class EntryObserver implements Observer {
    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof DownloadEntry) {
            onEntryChanged((DownloadEntry) data);
        }
    }

    public abstract void onEntryChanged(DownloadEntry entry);
}
