/*
 * Hands the one-off pay-info answer to showQrDialog, which opens the QR dialog unless the message
 * is "success". Errors go only to the base class handling; no view callback is made for them here.
 */
package com.tv.wellavex.ui.welfare.buyrecord;

import com.wellavex.provider.dal.net.http.entity.welfare.RedeemCodeInfo;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

class RedeemInfoSubscriber extends CompatObserver<RedeemCodeInfo> {
    final BuyRecordPresenterImpl owner;

    RedeemInfoSubscriber(BuyRecordPresenterImpl presenter) {
        this.owner = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable d) {
        owner.addDisposable(d);
    }

    @Override
    public void onNextCompat(RedeemCodeInfo info) {
        owner.viewRef.get().showQrDialog(info);
    }

    @Override
    public void onError(RxCompatException e) {
        super.onError(e);
    }
}
