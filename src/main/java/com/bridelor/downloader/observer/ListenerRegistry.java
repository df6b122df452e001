/*
 * Process-wide holder for one DownloadListener, created lazily with double-checked locking on a
 * volatile field. Setting a listener replaces the previous one, and the public field can also be
 * assigned directly.
 */
package com.bridelor.downloader.observer;

public class ListenerRegistry {
    private ListenerRegistry() {
    }

    private static volatile ListenerRegistry instance;

    /**
     * Null until set, so callers of getListener must handle null.
     */
    public DownloadListener listener;

    public DownloadListener getListener() {
        return listener;
    }

    public void setListenr(DownloadListener listener) {
        this.listener = listener;
    }

    public static ListenerRegistry getInstance() {
        if (instance == null) {
            synchronized (ListenerRegistry.class) {
                if (instance == null) {
                    instance = new ListenerRegistry();
                }
            }
        }
        return instance;
    }

}
