/*
 * Receives the status code from a VIP card claim request and hands it to the presenter's view via
 * onClaimResult. On subscribe, the Disposable is registered with the presenter so it is disposed
 * along with the presenter's others.
 */
package com.tv.wellavex.ui.welfare.vipcardlist;

import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

class ClaimStatusSubscriber extends CompatObserver<Integer> {

    final VipCardListPresenter presenter;

    ClaimStatusSubscriber(VipCardListPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onNextCompat(Integer integer) {
        ((VipCardListContract.View) presenter.viewRef.get()).onClaimResult(integer);
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        // The base handling runs first; the view then picks a network or generic failure toast.
        super.onErrorCompat(e);
        ((VipCardListContract.View) presenter.viewRef.get()).showError(e);
    }
}
