/*
 * Starts the cinema screen's network requests and routes each result to its own callback class in
 * this package. The view is held only through viewRef, a WeakReference that NearbyCallback,
 * PrevuesCallback and PrevuesPageCallback read and null-check, so a pending request does not keep
 * the view alive.
 */
package com.tv.wellavex.ui.cinema.presenter;

import android.util.Log;

import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.ui.cinema.CinemaDataCallback;

import java.lang.ref.WeakReference;

/**
 * 电影 Presenter
 */
public class CinemaPresenter {

    WeakReference<CinemaDataCallback.ViewCallback> viewRef;

    public CinemaPresenter(CinemaDataCallback.ViewCallback viewCallback) {
        viewRef = new WeakReference<>(viewCallback);
    }

    public void loadNearbyCinemas(Object tag, String city_id) {
        Log.i("LocationListener","---->location:"+city_id);
        ApiRequests.getNearbyCinemas(city_id, tag, new NearbyCallback(this));
    }

    public void loadPrevuesPage(Object tag) {
        // The view is told onEmpty before the trailer request starts.
        if (viewRef.get() != null) viewRef.get().onEmpty();
        ApiRequests.getPrevues(tag, new PrevuesCallback(this));
    }

    public void loadPrevuesNext(Object tag) {
        ApiRequests.getNewNearTrailer(tag, new PrevuesPageCallback(this));
    }

}
