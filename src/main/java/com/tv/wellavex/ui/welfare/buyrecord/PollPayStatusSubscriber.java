/*
 * Sends one redeem request for the order on each poll tick; requests are not awaited, so a slow
 * reply can overlap the next tick two seconds later. Completion after the last tick shows the
 * expired mask, and an error shows the query-failed mask.
 */
package com.tv.wellavex.ui.welfare.buyrecord;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

class PollPayStatusSubscriber extends CompatObserver<Long> {
    final BuyRecordPresenterImpl owner;
    /**
     * Holds the userId argument and passes it as the first argument of redeemCode.
     */
    final String orderId;
    final String cardId;
    final String orderNo;

    PollPayStatusSubscriber(BuyRecordPresenterImpl presenter, String userId, String cardId, String orderNo) {
        this.owner = presenter;
        this.orderId = userId;
        this.cardId = cardId;
        this.orderNo = orderNo;
    }

    @Override
    public void onSubscribeCompat(Disposable d) {
        owner.addDisposable(d);
        // Kept in pollDisposable too, so cancelPolling can end this poll without touching other
        // requests.
        owner.pollDisposable = d;
    }

    @Override
    public void onError(RxCompatException e) {
        owner.viewRef.get().showQueryFailed();
    }

    @Override
    public void onNextCompat(Long value) {
        owner.redeemCode(orderId, cardId, orderNo);
        XLog.debug(BuyRecordPresenterImpl.TAG, "请求支付信息");
    }

    @Override
    public void onCompleteCompat() {
        owner.viewRef.get().showQrExpired();
        XLog.debug(BuyRecordPresenterImpl.TAG, "onCompleteCompat");
    }
}
