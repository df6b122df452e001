/*
 * Loads a live room's data, stream address, online state and bullet comments through a LiveRoomApi
 * and pushes each result to the view on the main thread. Each load method builds one Rx chain and
 * subscribes a dedicated subscriber, which reads viewRef and gives its Disposable back to this
 * holder. The interactor is set after construction, so it must be injected before any load method
 * is called.
 */
package com.tv.wellavex.ui.main.e_sports.room;

import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.bll.interactor.api.LiveRoomApi;
import com.wellavex.provider.dal.net.http.entity.e_sports.DanMuEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveUrlEntity;
import com.wellavex.provider.support.bus.EventBus;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.tv.wellavex.ui.base.event.CSWatchRecordEvent;
import com.tv.wellavex.ui.base.disposable.BaseDisposableHolder;
import com.tv.wellavex.ui.main.e_sports.room.vm.RoomSettingVM;

import java.lang.ref.WeakReference;

public class RoomPresenter extends BaseDisposableHolder implements RoomContract.Presenter {

    /**
     * The view is held weakly so that pending requests do not keep it alive, and every consumer
     * checks for null.
     */
    final WeakReference<RoomContract.View2> viewRef;
    LiveRoomApi interactor;

    public RoomPresenter(View2 view) {
        // The cast fails with ClassCastException if the view does not implement
        // RoomContract.View2.
        viewRef = new WeakReference<>((RoomContract.View2) view);
    }

    public void loadLiveRoom(String liveId) {
        interactor.getLiveRoom(liveId)
                .observeOn(SchedulerCompat.toMainThread())
                .subscribe(new LiveRoomSubscriber(this));
    }

    public void loadRoomSetting(String liveId) {

        // The live-ready flag is set on the main thread, and null addresses are dropped after
        // that. The view model is then built on a background thread, and the result returns to the
        // main thread for the subscriber.
        interactor.getLiveUrl(liveId)
                .observeOn(SchedulerCompat.toMainThread())
                .map(this::notifyLiveUrlReady)
                .filter(RoomPresenter::isValidLiveUrl)
                .observeOn(SchedulerCompat.toBackground())
                .map(RoomSettingVM::new)
                .observeOn(SchedulerCompat.toMainThread())
                .subscribe(new RoomSettingSubscriber(this));

    }

    private LiveUrlEntity notifyLiveUrlReady(LiveUrlEntity liveUrl) throws Exception {

        if (liveUrl != null) {
            final RoomContract.View2 view = viewRef.get();
            if (view != null) {
                view.setLiveUrlReady(true);
            }
        }

        return liveUrl;
    }

    private static boolean isValidLiveUrl(LiveUrlEntity liveUrl) throws Exception {
        return liveUrl != null;
    }

    public void loadLiveState(String liveId) {
        interactor.getLiveStates(liveId)
                .observeOn(SchedulerCompat.toMainThread())
                .subscribe(new LiveStateSubscriber(this));
    }

    public void recordWatchHistory(LiveRoomEntity liveRoom) {
        EventBus.getInstance().post(new CSWatchRecordEvent(liveRoom));
        interactor.updateLiveRoom(liveRoom);
    }

    public void loadDanMu(String room, String dataHash) {
        // The null filter runs on the thread that getDanMu emits on, before the switch to the main
        // thread.
        interactor.getDanMu(room, dataHash)
                .filter(RoomPresenter::isValidDanMu)
                .observeOn(SchedulerCompat.toMainThread())
                .subscribe(new DanMuSubscriber(this));
    }

    private static boolean isValidDanMu(DanMuEntity danMu) throws Exception {
        return danMu != null;
    }

}
