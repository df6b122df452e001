/*
 * Shows the download of the advertised app in the ad progress bar of SeriesActivity, then reports
 * and installs the package once it finishes. onEntryChanged filters entries by package name and
 * dispatches on status. Completion is handled half a second later by onDownloadCompleted, which
 * resolves the file from the download config.
 */
package com.tv.wellavex.ui.shortvideo.series;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.bridelor.downloader.DownloadConfig;
import com.bridelor.downloader.entities.DownloadEntry;
import com.bridelor.downloader.observer.EntryObserver;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.utils.appUtil.ApkInstaller;

import java.io.File;

class SeriesDownloadWatcher extends EntryObserver {
    final SeriesActivity activity;

    SeriesDownloadWatcher(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEntryChanged(DownloadEntry entry) {
        // Entries for other packages are ignored, as are updates when no ad layout exists or
        // packname is empty.
        if (activity.adLayout != null && !TextUtils.isEmpty(activity.packname) && activity.packname.equals(entry.packName)) {
            switch (entry.status) {
                case completed:
                    // The no-argument Handler posts to the looper of the thread delivering this
                    // change.
                    new Handler().postDelayed(() -> onDownloadCompleted(entry), 500);
                    break;
                case error:
                    // Progress is changed only while the ad layout is visible.
                    if (activity.adLayout.getVisibility() == View.VISIBLE) {
                        activity.adProgressBar.setProgress(0);
                    }
                    break;
                case downloading:
                    if (activity.adLayout.getVisibility() == View.VISIBLE) {
                        activity.adProgressBar.setProgress(entry.currentLength);
                        activity.adProgressBar.setMax(entry.totalLength);
                        activity.adProgressBar.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Hides the bar first. If the download config has no file for the entry's url, it returns
     * without reporting or installing.
     */
    private void onDownloadCompleted(DownloadEntry entry) {
        activity.adProgressBar.setVisibility(View.GONE);
        File downloadFile = DownloadConfig.getConfig().getDownloadFile(entry.url, activity.getApplication());
        if (downloadFile == null) return;
        // The download is reported only for entries with a non-empty id, with the try count sent
        // as a decimal string (2 becomes "2"). Installation happens either way.
        if (!TextUtils.isEmpty(entry.id))
            StatisticsApi.reportDownload(entry.id, entry.name, entry.packName, "", entry.trytimes + "", "SeriesActivity");
        ApkInstaller.install(downloadFile, entry.packName,true);
    }
}
