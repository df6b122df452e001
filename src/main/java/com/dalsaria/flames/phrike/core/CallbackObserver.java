/*
 * Bridges store notifications to the app's listener: every entry change, whatever its status, is
 * passed to the listener's onComplete, and nothing happens when no listener was given.
 */
package com.dalsaria.flames.phrike.core;

import com.dalsaria.flames.phrike.listener.DownloadListener;
import com.dalsaria.flames.phrike.entity.DownloadEntry;

class CallbackObserver extends DownloadEntryObserver {
    final DownloadManager manager;
    final DownloadListener listener;

    CallbackObserver(DownloadManager downloadManager, DownloadListener listener) {
        this.manager = downloadManager;
        this.listener = listener;
    }

    @Override
    public void onEntryChanged(DownloadEntry entry) {
        if (listener != null) {
            listener.onComplete(entry);
        }
    }
}
