/*
 * Requests a page of short videos through the SmallVideoApi and hands the answer to the view via a
 * SmallVideoSubscriber, whose subscriptions are collected in this holder.
 */
package com.tv.wellavex.ui.smallvideo;

import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.bll.interactor.api.SmallVideoApi;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.tv.wellavex.ui.base.disposable.BaseDisposableHolder;

import java.lang.ref.WeakReference;

public class SmallVideoPresenter extends BaseDisposableHolder implements SmallVideoContract.SmallVideoPresenterContract {

    SmallVideoApi videoInteractor;

    WeakReference<SmallVideoContract.SmallVideoView2> viewRef;

    public SmallVideoPresenter(View2 view) {
        // The cast throws ClassCastException at construction if the supplied view is not a
        // SmallVideoView2.
        viewRef = new WeakReference<>((SmallVideoContract.SmallVideoView2) view);
    }

    public void loadVideos(String xspid, String page) {
        videoInteractor.loadSmallVideo(xspid, page).compose(SchedulerCompat.schedulers())
                .subscribe(new SmallVideoSubscriber(this));
    }
}
