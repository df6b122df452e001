/*
 * Receives each tick of MainPresenter.startTimer's interval and calls syncServerTime; the tick
 * value itself is unused. Its disposable is registered with the presenter.
 */
package com.tv.wellavex.ui.main;

import com.wellavex.provider.support.bridge.compat.CompatObserver;

import io.reactivex.disposables.Disposable;

class TimerSubscriber extends CompatObserver<Long> {
    final MainPresenter presenter;

    TimerSubscriber(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.add(disposable);
    }

    @Override
    public void onNext(Long l) {
        presenter.syncServerTime();
    }
}
