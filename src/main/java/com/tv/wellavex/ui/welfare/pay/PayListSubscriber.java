/*
 * Receives the result of PayPresenterImpl.loadPayList. The subscription is handed to the
 * presenter's addDisposable, each emitted list goes to the view's showPayList, and an error goes
 * to showError after the base handling runs.
 */
package com.tv.wellavex.ui.welfare.pay;

import com.wellavex.provider.dal.net.http.entity.welfare.PayEntity;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

import java.util.List;

class PayListSubscriber extends CompatObserver<List<PayEntity>> {

    final PayPresenterImpl presenter;

    PayListSubscriber(PayPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onNextCompat(List<PayEntity> data) {
        // The view is read from the presenter's weak reference when the list arrives, not captured
        // when subscribing.
        presenter.viewRef.get().showPayList(data);
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        super.onErrorCompat(e);
        presenter.viewRef.get().showError(e);
    }

}
