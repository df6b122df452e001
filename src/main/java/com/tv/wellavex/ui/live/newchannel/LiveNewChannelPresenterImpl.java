/*
 * Presenter for the new-channel screen that starts three loads: menus through an Rx interactor, a
 * category's channel list through one HTTP callback, and one channel's live data through another.
 * Results go to a view held by WeakReference, so callbacks that outlive the screen find null and
 * drop their result. channelInteractor must be injected before loadMenus is called.
 */
package com.tv.wellavex.ui.live.newchannel;

import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.bll.interactor.api.LiveChannelApi;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.ui.base.disposable.BaseDisposableHolder;

import java.lang.ref.WeakReference;

public class LiveNewChannelPresenterImpl extends BaseDisposableHolder
        implements LiveNewChannelContract.LiveNewChannelPresenter {
    public static final String TAG = "f";
    final WeakReference<LiveNewChannelContract.LiveNewChannelView> viewRef;

    LiveChannelApi channelInteractor;

    public LiveNewChannelPresenterImpl(View2 view) {
        // The cast throws ClassCastException here if the given View2 does not implement
        // LiveNewChannelView.
        this.viewRef = new WeakReference<>((LiveNewChannelContract.LiveNewChannelView) view);
    }

    public void loadMenus() {
        // onMenuLoadDone is handed to observableFinally to hide the progress, and
        // MenuListSubscriber registers its Disposable with this holder.
        channelInteractor.getLiveChannelMenus().compose(SchedulerCompat.observableSchedulers())
                .compose(SchedulerCompat.observableFinally(this::onMenuLoadDone))
                .subscribe(new MenuListSubscriber(this));
    }

    private void onMenuLoadDone() {
        LiveNewChannelContract.LiveNewChannelView view = viewRef.get();
        if (view != null) {
            view.hideProgress();
        }
    }

    public void saveChannel(int channelId, Object extra) {
        // The int id is sent as a string, while the callback keeps the int to hand back to the
        // view.
        ApiRequests.loadLiveChannelsByCat(String.valueOf(channelId), extra, new ChannelsDataCallback(this, channelId));
    }

    public void loadChannels(int channelId) {
        ApiRequests.getLiveList(String.valueOf(channelId), new ChannelDataCallback(this, channelId));
    }
}
