/*
 * Delivers a cancel request's result to the view: the server message is passed on unchanged, and
 * any error becomes "取消失败", which onCancelResult answers with a retry toast.
 */
package com.tv.wellavex.ui.welfare.buyrecord;

import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

class CancelOrderSubscriber extends CompatObserver<String> {
    final BuyRecordPresenterImpl owner;

    CancelOrderSubscriber(BuyRecordPresenterImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribeCompat(Disposable d) {
        owner.addDisposable(d);
    }

    @Override
    public void onNextCompat(String msg) {
        owner.viewRef.get().onCancelResult(msg);
    }

    @Override
    public void onError(RxCompatException e) {
        super.onError(e);
        owner.viewRef.get().onCancelResult("取消失败");
    }
}
