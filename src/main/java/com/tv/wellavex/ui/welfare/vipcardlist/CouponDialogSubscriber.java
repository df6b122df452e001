/*
 * Receives the coupon-dialog content request's outcome and passes it to the view's showCoupon. On
 * subscribe, the Disposable is registered with the presenter.
 */
package com.tv.wellavex.ui.welfare.vipcardlist;

import com.wellavex.provider.dal.net.http.entity.welfare.CouponDialogEntity;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

class CouponDialogSubscriber extends CompatObserver<CouponDialogEntity> {
    final VipCardListPresenter presenter;

    CouponDialogSubscriber(VipCardListPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onNextCompat(CouponDialogEntity entity) {
        ((VipCardListContract.View) presenter.viewRef.get()).showCoupon(entity);
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        super.onErrorCompat(e);
        VipCardListContract.View view = presenter.viewRef.get();
        // On failure the view gets null, which showCoupon treats as nothing to show. An error
        // therefore leaves the dialog unopened rather than reporting anything to the user.
        view.showCoupon(null);
    }

}
