/*
 * Second step of watch-record loading: it receives the room list after the presenter has merged
 * live flags into it, and shows it with showLiveRooms. On error it only runs the base handling and
 * logs the message, with no view method called.
 */
package com.tv.wellavex.ui.main.e_sports.detail;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import java.util.List;

import io.reactivex.disposables.Disposable;

class WatchRecordViewSubscriber extends CompatObserver<List<LiveRoomEntity>> {

    final ESportsPresenter presenter;

    WatchRecordViewSubscriber(ESportsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.add(d);
    }

    @Override
    public void onNext(List<LiveRoomEntity> list) {
        // This is the same list object that WatchRecordSubscriber received, with each room's live
        // flag updated where a matching state came back.
        presenter.viewRef.get().showLiveRooms(list);
        XLog.debug("cq", "ESportsPresenter onQueryWatchRecord:" + list.size());
    }

    @Override
    public void onError(RxCompatException compatException) {
        super.onError(compatException);
        XLog.debug("cq", "ESportsPresenter reqeustLiveState:" + compatException.getMessage());
    }
}
