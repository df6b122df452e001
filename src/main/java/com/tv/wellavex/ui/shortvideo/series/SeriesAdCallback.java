/*
 * Passes the series detail ad from SeriesLoaderImpl.fetchSeriesAd to the result view that the
 * loader holds weakly.
 */
package com.tv.wellavex.ui.shortvideo.series;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoAd;

class SeriesAdCallback extends HttpCallback<SeriesVideoAd> {
    final SeriesLoaderImpl presenter;

    SeriesAdCallback(SeriesLoaderImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SeriesVideoAd seriesVideoAd) {
        SeriesContract.SeriesResultView listener = presenter.listenerRef.get();
        // Only a non-null ad reaches the listener. A null body, a failure or an error produce no
        // callback at all, so the view sees no ad.
        if (listener != null && seriesVideoAd != null) listener.onAdLoaded(seriesVideoAd);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

    }

    @Override
    public void onError(String error) {

    }
}
