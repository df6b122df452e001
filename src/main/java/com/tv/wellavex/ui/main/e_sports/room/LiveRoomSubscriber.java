/*
 * Delivers the live room result of RoomPresenter.loadLiveRoom to the view. On failure it tells the
 * view instead, with a flag saying whether it was a network error. Its Disposable is handed to the
 * presenter through addDisposable.
 */
package com.tv.wellavex.ui.main.e_sports.room;

import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

class LiveRoomSubscriber extends CompatObserver<LiveRoomEntity> {

    final RoomPresenter presenter;

    LiveRoomSubscriber(RoomPresenter roomPresenter) {
        presenter = roomPresenter;
    }

    @Override
    public void onSubscribeCompat(Disposable disposable) {
        presenter.addDisposable(disposable);
    }

    @Override
    public void onNextCompat(LiveRoomEntity value) {
        final RoomContract.View2 view = presenter.viewRef.get();
        if (view == null) {
            return;
        }
        view.showLiveRoom(value);
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        // The base handling runs first, and the view is told only if its weak reference still
        // holds it.
        super.onErrorCompat(e);
        final RoomContract.View2 view = presenter.viewRef.get();
        if (view == null) {
            return;
        }
        view.showLiveRoomError(e.isNetWorkError());
    }
}
