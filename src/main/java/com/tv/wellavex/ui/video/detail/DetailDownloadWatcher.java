/*
 * Routes download status changes to the detail item whose app package matches the entry, reading
 * the paused flag and the detailItems list directly from the owning DetailActivity.
 */
package com.tv.wellavex.ui.video.detail;

import com.bridelor.downloader.entities.DownloadEntry;
import com.bridelor.downloader.entities.DownloadStatus;
import com.bridelor.downloader.observer.EntryObserver;
import com.tv.wellavex.ui.video.detail.model.PlayerItemDetailController;

/**
 * 详情页 app下载监听器
 */
class DetailDownloadWatcher extends EntryObserver {

    final DetailActivity activity;

    DetailDownloadWatcher(DetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onEntryChanged(DownloadEntry downloadEntry) {
        if (downloadEntry == null) return;

        // While the activity is paused, completed entries are dropped; entries with any other
        // status still go through.
        if (activity.paused && downloadEntry.status == DownloadStatus.completed) return;

        String packageName = downloadEntry.packName;
        if (activity.detailItems == null) return;

        // Only the first controller with a matching package name is notified.
        for (PlayerItemDetailController di : activity.detailItems) {
            if (packageName.equals(di.getPlayerItemDetail().getInfo().getPackname())) {
                di.onDownloadStatusChanged(activity, downloadEntry);
                break;
            }
        }
    }
}
