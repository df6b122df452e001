/*
 * Receives the presenter's single row list on the main thread, registers its subscription with the
 * presenter, and forwards either the rows or the error's network flag to the view held in
 * presenter.viewRef.
 */
package com.tv.wellavex.ui.main.channel;

import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.di.subscriber.AbstractSingleObserver;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import io.reactivex.disposables.Disposable;

import java.util.List;

class ChannelSubscriber extends AbstractSingleObserver<List<HomeAppRowVM>> {

    final ChannelPresenter presenter;

    ChannelSubscriber(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Registered so the presenter's holder can dispose of the request.
        presenter.addDisposable(disposable);
    }

    @Override
    public void handleValue(List<HomeAppRowVM> list) {
        presenter.viewRef.get().showRows(list);
    }

    @Override
    public void handleError(RxCompatException e) {
        presenter.viewRef.get().showError(e.isNetWorkError());
    }
}
