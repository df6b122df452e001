/*
 * Checks the series list response for the requested page and passes it, or an error, to the result
 * view that SeriesLoaderImpl holds weakly.
 */
package com.tv.wellavex.ui.shortvideo.series;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoListBean;

class SeriesListCallback extends HttpCallback<SeriesVideoListBean> {
    final SeriesLoaderImpl presenter;
    /**
     * Requested page number; page 1 is checked more strictly than later pages.
     */
    final int page;

    SeriesListCallback(SeriesLoaderImpl presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onSuccess(SeriesVideoListBean seriesVideoListBean) {
        SeriesContract.SeriesResultView listener = presenter.listenerRef.get();
        if (listener != null) {
            // Items must be present on every page, and recom_series only on page 1. For example,
            // page 1 with a null recom_series is reported as an error, while page 2 with the same
            // body is delivered as loaded.
            if (seriesVideoListBean != null
                    && seriesVideoListBean.getItems() != null
                    && (seriesVideoListBean.getRecom_series() != null || page != 1)) {
                listener.onListLoaded(seriesVideoListBean);
            } else {
                listener.onSeriesError(new Throwable("服务器返回数据为空"));
            }
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        SeriesContract.SeriesResultView listener = presenter.listenerRef.get();
        // Network failures pass the exception through unchanged.
        if (listener != null) listener.onSeriesError(e);
    }
}
