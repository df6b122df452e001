/*
 * Callback contract for download events: progress (with a tag, URL and path), a finished file,
 * entry updates, server response codes and an MD5 failure report.
 */
package com.bridelor.downloader.observer;

import com.bridelor.downloader.entities.DownloadEntry;

import java.io.File;

public interface DownloadListener {

    /**
     * progress is an int here, while DownloadEntry.progress is a float percentage.
     */
    void onTaskProgress(String tag, DownloadEntry entry, String url, int progress, String path);

    void onFileReady(String url, File path);

    void onEntryUpdated(DownloadEntry entry);

    void onResponseCode(int code, String msg);

    void reportMD5Error(DownloadEntry entry, String apkPath);

}
