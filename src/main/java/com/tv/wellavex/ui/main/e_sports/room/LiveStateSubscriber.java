/*
 * Takes the list of live states fetched by RoomPresenter.loadLiveState and sets the view's online
 * indicator from it. It gives its Disposable to the presenter.
 */
package com.tv.wellavex.ui.main.e_sports.room;

import com.wellavex.provider.dal.net.http.entity.e_sports.LiveStateEntity;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import java.util.List;

import io.reactivex.disposables.Disposable;

class LiveStateSubscriber extends CompatObserver<List<LiveStateEntity>> {
    final RoomPresenter presenter;

    LiveStateSubscriber(RoomPresenter roomPresenter) {
        presenter = roomPresenter;
    }

    @Override
    public void onSubscribeCompat(Disposable b) {
        presenter.addDisposable(b);
    }

    @Override
    public void onNextCompat(List<LiveStateEntity> value) {
        final RoomContract.View2 view = presenter.viewRef.get();
        if (view == null) {
            return;
        }
        // Only the first entry's online flag is read, so the list must hold at least one entry,
        // and any later entries are ignored.
        view.setOnlineState(value.get(0).isOnline());
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        super.onErrorCompat(e);
    }
}
