/*
 * Delivers the push entity requested by MainPresenter.loadPushEntity to the view on the main
 * thread, after registering its disposable with the presenter. Errors get CompatObserver's
 * handling.
 */
package com.tv.wellavex.ui.main;

import com.wellavex.provider.dal.net.http.entity.mainpush.MainPushEntity;
import com.wellavex.provider.support.bridge.compat.CompatObserver;

import io.reactivex.disposables.Disposable;

class PushSubscriber extends CompatObserver<MainPushEntity> {
    final MainPresenter presenter;

    PushSubscriber(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.add(disposable);
    }

    @Override
    public void onNext(MainPushEntity mainPushEntity) {
        // If the view has been collected, the push is dropped.
        if (presenter.viewRef.get() == null) {
            return;
        }
        presenter.viewRef.get().showPush(mainPushEntity);
    }
}
