/*
 * Delivers the nearby-cinema result to the presenter's view, if the view still exists. A non-empty
 * result goes to onCinemaLoaded, and a transport failure goes to onCinemaFailed. A null object, a
 * null list, an empty list or an exception thrown from the view's handler all end as onLoadStart
 * followed by onLoadEnd.
 */
package com.tv.wellavex.ui.cinema.presenter;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.cinema.CinemaDataCallback;
import com.tv.wellavex.ui.cinema.model.NearbyCinemaData;

import okhttp3.Call;

/**
 * 附近影院
 */
class NearbyCallback extends HttpCallback<NearbyCinemaData> {

    final CinemaPresenter presenter;

    NearbyCallback(CinemaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(NearbyCinemaData data) {
        if ((presenter.viewRef.get() != null)) {
            try {
                if (data != null && data.getResult() != null) {
                    // An empty list is treated like missing data. The parser produces one when
                    // every cinema was dropped.
                    if (data.getResult().size() == 0){
                        ((CinemaDataCallback.ViewCallback) presenter.viewRef.get()).onLoadStart();
                        ((CinemaDataCallback.ViewCallback) presenter.viewRef.get()).onLoadEnd();
                    }else {
                        ((CinemaDataCallback.ViewCallback) presenter.viewRef.get()).onCinemaLoaded(data);
                    }
                } else {
                    ((CinemaDataCallback.ViewCallback) presenter.viewRef.get()).onLoadStart();
                    ((CinemaDataCallback.ViewCallback) presenter.viewRef.get()).onLoadEnd();
                }
            } catch (Exception e) {
                ((CinemaDataCallback.ViewCallback) presenter.viewRef.get()).onLoadStart();
                ((CinemaDataCallback.ViewCallback) presenter.viewRef.get()).onLoadEnd();
            }
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().onCinemaFailed(e);
        }
    }

    /**
     * Ignored, so nothing reaches the view through this path.
     */
    @Override
    public void onError(String desc) {
    }

}
