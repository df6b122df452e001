/*
 * Subscribes to status reports only to register the disposable with AppRecommendPresenter. Success
 * values and errors are ignored, so a failed report changes nothing on screen.
 */
package com.tv.wellavex.ui.apprecommenddetail;

import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

class ReportSubscriber extends CompatObserver<Boolean> {
    final AppRecommendPresenter presenter;

    ReportSubscriber(AppRecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.addDisposable(disposable);
    }

    @Override
    public void onSuccess(Boolean data) {
    }

    @Override
    public void onComplete() {
        super.onComplete();
    }

    @Override
    public void onError(RxCompatException e) {
    }
}
