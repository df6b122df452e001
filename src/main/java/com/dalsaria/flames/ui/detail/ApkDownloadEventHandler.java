/*
 * Forwards APK download events from an event bus to MessageDetailActivity, picking the action from
 * the event's type string: updates refresh the download state, completions go to
 * onEntryDownloaded, and starts report a DOWNLOAD statistic.
 */
package com.dalsaria.flames.ui.detail;

import com.dalsaria.flames.phrike.entity.DownloadEntry;
import com.dalsaria.flames.phrike.entity.DownloadStatus;
import com.dalsaria.flames.provider.bll.application.configuration.phrike.PhrikeApkDownloadEvent;
import com.dalsaria.flames.provider.bll.interactor.comb.message.MessageDataComb;
import com.dalsaria.flames.provider.support.bus.EventObservable;
import com.dalsaria.flames.ui.base.statistics.StatisticsReporter;
import com.dalsaria.flames.ui.base.statistics.StatisticsType;

class ApkDownloadEventHandler extends EventObservable<PhrikeApkDownloadEvent>.ResultSubscriber<PhrikeApkDownloadEvent> {

    final MessageDetailActivity activity;

    ApkDownloadEventHandler(MessageDetailActivity activity, EventObservable<PhrikeApkDownloadEvent> rxBus, int i) {
        // ResultSubscriber is an inner class of EventObservable, so the bus is supplied as its
        // enclosing instance.
        rxBus.super(i);
        this.activity = activity;
    }

    @Override
    public void handleNext(PhrikeApkDownloadEvent event) {
        DownloadEntry apkEntity = event.getApkEntity();
        MessageDataComb comb = activity.lookupCombForEntry(apkEntity);
        // Any other type string is ignored.
        switch (event.getType()) {
            case "event_type_update":
                activity.updateDownloadState(event, comb);

                // An update that already has completed status is also passed to onEntryDownloaded.
                if (apkEntity.status == DownloadStatus.completed) {
                    activity.onEntryDownloaded(apkEntity);
                }
                break;
            case "event_type_complete":
                activity.onEntryDownloaded(apkEntity);
                break;
            case "event_type_start":
                // The statistic is sent only while progress is below 1, for example at progress 0.
                if (apkEntity.progress < 1) {
                    StatisticsReporter.getInstance().report(comb.getMessageData().getType(), comb.getMessageData().getOpenid(), ((DownloadEntry) comb.getAppDownloadComb().getAppEntity()).id, StatisticsType.DOWNLOAD);
                }
                break;
        }
    }
}
