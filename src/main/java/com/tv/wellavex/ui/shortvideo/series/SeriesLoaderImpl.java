/*
 * Starts the series list and series ad requests, with callbacks that read listenerRef when
 * responses arrive.
 */
package com.tv.wellavex.ui.shortvideo.series;

import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.api.ApiRequests;

import java.lang.ref.WeakReference;

public class SeriesLoaderImpl implements SeriesContract.SeriesLoader {
    WeakReference<SeriesContract.SeriesResultView> listenerRef;

    public SeriesLoaderImpl(SeriesContract.SeriesResultView listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void fetchSeriesList(Object tag, String currentVid, String recommendVid, int pageNumber) {
        // With no stored user id, an empty string is sent. pageNumber also goes to the callback,
        // which validates page 1 differently.
        ApiRequests.getSeriesVideoList(tag, SpUtil.getString(SpUtil.SpKey.USER_ID, ""), currentVid, recommendVid, pageNumber, new SeriesListCallback(this, pageNumber));
    }

    @Override
    public void fetchSeriesAd(String currentVid, String recommendVid) {
        // The ad slot is fixed, and the query is joined without encoding: vid "a1" and
        // recommendVid "r9" give "vid=a1&tag1=r9".
        ApiRequests.getVideoDetailAd("svd_detail_bottom", "vid=" + currentVid + "&tag1=" + recommendVid, new SeriesAdCallback(this));
    }
}
