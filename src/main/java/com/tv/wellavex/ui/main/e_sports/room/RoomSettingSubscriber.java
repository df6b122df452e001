/*
 * Receives the RoomSettingVM built at the end of RoomPresenter.loadRoomSetting and shows it. On
 * failure it reports to the view with a flag saying whether it was a network error. The
 * subscription's Disposable is passed to the presenter through addDisposable.
 */
package com.tv.wellavex.ui.main.e_sports.room;

import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.ui.main.e_sports.room.vm.RoomSettingVM;

import io.reactivex.disposables.Disposable;

class RoomSettingSubscriber extends CompatObserver<RoomSettingVM> {

    final RoomPresenter presenter;

    RoomSettingSubscriber(RoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable b) {
        presenter.addDisposable(b);
    }

    @Override
    public void onNextCompat(RoomSettingVM value) {
        // Null addresses were filtered out upstream, so a value arrives only after
        // setLiveUrlReady(true) was called, provided the view existed at that point.
        final RoomContract.View2 view = presenter.viewRef.get();
        if (view == null) {
            return;
        }
        view.showRoomSetting(value);
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        super.onErrorCompat(e);
        final RoomContract.View2 view = presenter.viewRef.get();
        if (view == null) {
            return;
        }
        view.showRoomSettingError(e.isNetWorkError());
    }
}
