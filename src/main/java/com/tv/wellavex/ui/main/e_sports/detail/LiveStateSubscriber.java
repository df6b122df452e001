/*
 * Passes the Boolean from requestLiveState, which is whether the first returned live state is
 * online, to the view's onLiveStateChanged. Its Disposable goes to the presenter.
 */
package com.tv.wellavex.ui.main.e_sports.detail;

import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

class LiveStateSubscriber extends CompatObserver<Boolean> {

    final ESportsPresenter presenter;

    LiveStateSubscriber(ESportsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.add(d);
    }

    @Override
    public void onNext(Boolean liveEntity) {
        presenter.viewRef.get().onLiveStateChanged(liveEntity);
    }

    @Override
    public void onError(RxCompatException compatException) {
        // Errors get only the base CompatObserver handling, with no log and no view call.
        super.onError(compatException);
    }
}
