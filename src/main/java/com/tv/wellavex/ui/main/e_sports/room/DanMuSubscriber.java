/*
 * Receives DanMu entities from RoomPresenter.loadDanMu and passes each one to the presenter's
 * view. It hands its Disposable to the presenter through addDisposable.
 */
package com.tv.wellavex.ui.main.e_sports.room;

import com.wellavex.provider.dal.net.http.entity.e_sports.DanMuEntity;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

class DanMuSubscriber extends CompatObserver<DanMuEntity> {

    final RoomPresenter presenter;

    DanMuSubscriber(RoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable b) {
        presenter.addDisposable(b);
    }

    @Override
    public void onNextCompat(DanMuEntity value) {
        // The view is held weakly and may already be gone, so an emission that arrives then is
        // dropped.
        final RoomContract.View2 view = presenter.viewRef.get();
        if (view == null) {
            return;
        }
        view.showDanMu(value);
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        // Errors go only to the base handling, and the view gets no error callback here.
        super.onErrorCompat(e);
    }

}
