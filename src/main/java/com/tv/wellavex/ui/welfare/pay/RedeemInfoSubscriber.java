/*
 * Handles one redeem-status response per poll tick from loadRedeemInfo: "success" goes to
 * showRedeemSuccess and "未支付" to showRedeemUnpaid. The presenter's filter passes only these two
 * messages, so the switch needs no default.
 */
package com.tv.wellavex.ui.welfare.pay;

import com.wellavex.provider.dal.net.http.entity.welfare.RedeemCodeInfo;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

class RedeemInfoSubscriber extends CompatObserver<RedeemCodeInfo> {

    final PayPresenterImpl presenter;

    RedeemInfoSubscriber(PayPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onNextCompat(RedeemCodeInfo data) {
        switch (data.getMsg()) {
            case "success":
                presenter.viewRef.get().showRedeemSuccess(data);
                break;
            case "未支付":
                presenter.viewRef.get().showRedeemUnpaid(data);
                break;
        }
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        // Errors get only the base class handling; the interval keeps running and the next tick
        // requests again.
        super.onErrorCompat(e);
    }

}
