/*
 * Step in MessageDetailActivity's download-event pipeline. It runs on the config scheduler before
 * the switch to the main thread and casts each item to PhrikeApkDownloadEvent. It then has the
 * activity attach the event's entry to the matching combs, ignoring the comb that is returned.
 */
package com.dalsaria.flames.ui.detail;

import com.dalsaria.flames.provider.bll.application.configuration.phrike.PhrikeApkDownloadEvent;

class PhrikeEventConsumer implements io.reactivex.functions.Consumer {
    final MessageDetailActivity activity;

    PhrikeEventConsumer(MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) throws Exception {
        onApkDownloadEvent((PhrikeApkDownloadEvent) o);
    }


    public void onApkDownloadEvent(PhrikeApkDownloadEvent event) throws Exception {
        activity.lookupCombForEntry(event.getApkEntity());
    }

}
