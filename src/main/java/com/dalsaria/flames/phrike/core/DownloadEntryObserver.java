/*
 * Adapts the untyped Observable callback into a typed one: update ignores any argument that is not
 * a DownloadEntry, including null, and hands the rest to onEntryChanged.
 */
package com.dalsaria.flames.phrike.core;

import com.dalsaria.flames.phrike.entity.DownloadEntry;

import java.util.Observable;
import java.util.Observer;

public abstract class DownloadEntryObserver implements Observer {
    @Override
    public void update(Observable observable, Object o) {
        if (o instanceof DownloadEntry){
            onEntryChanged((DownloadEntry)o);
        }
    }

    public abstract void onEntryChanged(DownloadEntry entry);
}
