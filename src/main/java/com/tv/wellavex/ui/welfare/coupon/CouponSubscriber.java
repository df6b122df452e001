/*
 * Receives the coupon request's events for CouponPresenter. It registers the subscription with the
 * presenter so the subscription can be disposed along with it. It forwards the list or the error
 * to the view only if the view is still reachable.
 */
package com.tv.wellavex.ui.welfare.coupon;

import com.wellavex.provider.dal.net.http.entity.welfare.CouponEntity;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.xlog.XLog;

import io.reactivex.disposables.Disposable;

import java.util.List;

class CouponSubscriber extends CompatObserver<List<CouponEntity>> {

    final CouponPresenter presenter;

    CouponSubscriber(CouponPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable disposable) {
        presenter.attachDisposable(disposable);
    }

    @Override
    public void onNextCompat(List<CouponEntity> coupons) {
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().showCoupons(coupons);
        }
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        // Base handling runs first, then the view is told, and the message is logged whether or
        // not a view remains.
        super.onErrorCompat(e);
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().showError(e);
        }
        XLog.info("CouponPresenter", e.getMessage());
    }
}
