/*
 * Passes each download change to the lottery screen: every visible tile redraws its progress, and
 * the matching view models keep that progress for later binding.
 */
package com.tv.wellavex.ui.lucky;

import android.view.View;

import com.bridelor.downloader.entities.DownloadEntry;
import com.bridelor.downloader.observer.EntryObserver;
import com.wellavex.provider.dal.util.StringUtils;
import com.tv.wellavex.ui.lucky.vm.LuckyAppVM;

class LuckyDownloadWatcher extends EntryObserver {

    final LuckyActivity activity;

    LuckyDownloadWatcher(LuckyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEntryChanged(DownloadEntry downloadEntry) {
        if (downloadEntry == null || downloadEntry.packName == null) {
            return;
        }
        for (int i = 0; i < activity.appList.getChildCount(); i++) {
            View childView = activity.appList.getChildAt(i);
            ((LuckyActivity.LuckyAppAdapter.LuckyAppViewHolder) activity.appList.getChildViewHolder(childView)).onDownloadUpdate(downloadEntry);
        }
        // Progress is stored on the view models too, because off-screen tiles get no update and
        // bindAppItem restores it from them.
        for (LuckyAppVM app : activity.appAdapter.apps) {
            if (StringUtils.isEqual(downloadEntry.packName, app.getModel().getPackname())) {
                app.downProgress = downloadEntry.currentLength;
                app.downTotal = downloadEntry.totalLength;
            }
        }
    }
}
