/*
 * Pairs the series request interface with the view that receives its results. SeriesLoaderImpl
 * implements the loader, and its callbacks call the view.
 */
package com.tv.wellavex.ui.shortvideo.series;

import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoAd;
import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoListBean;

public interface SeriesContract {

    interface SeriesLoader {
        void fetchSeriesList(Object tag, String currentVid, String recommendVid, int pageNumber);

        void fetchSeriesAd(String currentVid, String recommendVid);
    }

    interface SeriesResultView {
        void onListLoaded(SeriesVideoListBean seriesVideoListBean);

        void onAdLoaded(SeriesVideoAd seriesVideoList);

        /**
         * Called for list failures and empty list data. Ad requests never report here.
         */
        void onSeriesError(Throwable error);
    }
}
