/*
 * First step of watch-record loading: it receives the rooms from getRecommendLiveRooms and hands
 * them to the presenter's queryLiveStates, which starts the live-state request. Nothing is shown
 * to the view from here, and errors are only logged.
 */
package com.tv.wellavex.ui.main.e_sports.detail;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import java.util.List;

import io.reactivex.disposables.Disposable;

class WatchRecordSubscriber extends CompatObserver<List<LiveRoomEntity>> {

    final ESportsPresenter presenter;

    WatchRecordSubscriber(ESportsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.add(d);
    }

    @Override
    public void onNext(List<LiveRoomEntity> list) {
        // The view is updated later through WatchRecordViewSubscriber, and only if this list
        // yields at least one room id.
        presenter.queryLiveStates(list);
        XLog.debug("cq", "ESportsPresenter queryWatchRecord:" + list.size());
    }

    @Override
    public void onError(RxCompatException compatException) {
        super.onError(compatException);
        XLog.debug("cq", "ESportsPresenter queryWatchRecord:" + compatException.getMessage());
    }
}
