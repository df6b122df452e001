/*
 * Consumer of strings that sends a ping through StatisticsReporter to a fixed host for each string
 * it receives.
 */
package com.dalsaria.flames.ui.detail;

import com.dalsaria.flames.ui.base.statistics.StatisticsReporter;

import io.reactivex.functions.Consumer;

class StatisticsConsumer implements Consumer<String> {

    final MessageDetailActivity activity;

    StatisticsConsumer(MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String s) throws Exception {
        reportStatistics(s);
    }

    /**
     * Each call pings once, so n emissions give n pings.
     */
    public void reportStatistics(String url) throws Exception {
        StatisticsReporter.ping("store.example");
    }
}
