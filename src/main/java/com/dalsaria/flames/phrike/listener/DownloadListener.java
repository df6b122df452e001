/*
 * Callbacks for the stages of one download entry: start, pause, completion and cancellation, plus
 * three failure kinds that carry an IOException, any Exception, or a message string.
 */
package com.dalsaria.flames.phrike.listener;

import com.dalsaria.flames.phrike.entity.DownloadEntry;

import java.io.IOException;

public interface DownloadListener {
    void onStart(DownloadEntry downloadEntry);

    void onIoError(DownloadEntry downloadEntry, IOException e);

    void onError(DownloadEntry downloadEntry, Exception e);

    void onFailed(DownloadEntry downloadEntry, String err);

    void onPause(DownloadEntry downloadEntry);

    void onComplete(DownloadEntry downloadEntry);

    void onCancel(DownloadEntry downloadEntry);
}
