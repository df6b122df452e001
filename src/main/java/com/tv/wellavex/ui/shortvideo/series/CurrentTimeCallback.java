/*
 * Delivers the server time response to the detail view, with the video key and local time captured
 * when DetailRepository.fetchCurrentTime made the request. The view is read from the repository's
 * weak reference on delivery, so a collected view drops the result.
 */
package com.tv.wellavex.ui.shortvideo.series;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.CurrentTimeData;

class CurrentTimeCallback extends HttpCallback<CurrentTimeData> {
    final DetailRepository repository;
    /**
     * Video id the request was made for, passed back so the view can tie the response to it.
     */
    final String key;
    final long time;

    CurrentTimeCallback(DetailRepository repository, String key, long time) {
        this.repository = repository;
        this.key = key;
        this.time = time;
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onSuccess(CurrentTimeData t) {
        ShortVideoDetailContract.DetailView view = repository.viewRef.get();
        if (view != null) view.onCurrentTimeLoaded(t, key, time);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        ShortVideoDetailContract.DetailView view = repository.viewRef.get();
        if (view != null) view.onCurrentTimeError(e);
    }
}
