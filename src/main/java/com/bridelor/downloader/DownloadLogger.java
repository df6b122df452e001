package com.bridelor.downloader;

/**
 * Receives diagnostic messages from the downloader.
 */

public interface DownloadLogger {
    void log(String msg);
}
