/*
 * Drives the redeem polling loop started by scheduleRedeemPoll. On every tick it asks the
 * presenter to fetch the redeem status again, using the uuid, number and userUpdateTime captured
 * at construction. Its Disposable is stored in redeemPollDisposable so cancelRedeemPoll can stop
 * the loop. An error in the interval stream calls showPayError, and normal completion after the
 * last tick calls showPayLoadComplete.
 */
package com.tv.wellavex.ui.welfare.pay;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

class RedeemPollSubscriber extends CompatObserver<Long> {

    final PayPresenterImpl presenter;
    final String uuid;
    final String number;
    final long userUpdateTime;

    RedeemPollSubscriber(
            PayPresenterImpl presenter,
            String uuid,
            String number,
            long userUpdateTime) {
        this.presenter = presenter;
        this.uuid = uuid;
        this.number = number;
        this.userUpdateTime = userUpdateTime;
    }

    @Override
    public void onSubscribeCompat(Disposable d) {
        presenter.addDisposable(d);
        // Overwrites any earlier poll's handle, so cancelRedeemPoll stops only the most recent
        // poll.
        presenter.redeemPollDisposable = d;
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        presenter.viewRef.get().showPayError();
    }

    @Override
    public void onNextCompat(Long aLong) {
        // The tick value is unused; the same arguments are sent on every tick.
        presenter.loadRedeemInfo(uuid, number, userUpdateTime);
        XLog.debug(PayPresenterImpl.LOG_TAG, "请求用户信息");
    }

    @Override
    public void onCompleteCompat() {
        presenter.viewRef.get().showPayLoadComplete();
        XLog.debug(PayPresenterImpl.LOG_TAG, "onCompleteCompat");
    }

}
