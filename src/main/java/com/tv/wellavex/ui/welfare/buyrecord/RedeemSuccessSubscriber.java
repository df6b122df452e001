/*
 * Receives redeem results that passed the presenter's success filter and hands them to
 * onRedeemSuccess, which updates the record and opens the code dialog.
 */
package com.tv.wellavex.ui.welfare.buyrecord;

import com.wellavex.provider.dal.net.http.entity.welfare.RedeemCodeInfo;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

class RedeemSuccessSubscriber extends CompatObserver<RedeemCodeInfo> {
    final BuyRecordPresenterImpl owner;

    RedeemSuccessSubscriber(BuyRecordPresenterImpl presenter) {
        this.owner = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable d) {
        owner.addDisposable(d);
    }

    @Override
    public void onNextCompat(RedeemCodeInfo info) {
        // Polling stops first so later ticks send no further redeem requests once a success has
        // arrived.
        owner.cancelPolling();
        owner.viewRef.get().onRedeemSuccess(info);
    }

    @Override
    public void onError(RxCompatException e) {
        super.onError(e);
    }
}
