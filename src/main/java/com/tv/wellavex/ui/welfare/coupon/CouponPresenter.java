/*
 * Fetches a user's coupons through the injected CouponApi and delivers them on the main thread to
 * CouponSubscriber, which forwards them to the view.
 */
package com.tv.wellavex.ui.welfare.coupon;

import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.bll.interactor.api.CouponApi;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.tv.wellavex.ui.base.disposable.BaseDisposableHolder;

import java.lang.ref.WeakReference;

public class CouponPresenter extends BaseDisposableHolder implements CouponContract.Presenter {

    /**
     * Held weakly so a pending request does not keep the screen alive. CouponSubscriber reads it,
     * and every use checks for null.
     */
    final WeakReference<CouponContract.View> viewRef;

    /**
     * Set by CouponPresenter_MembersInjector after construction. loadCoupons needs it to be set
     * first.
     */
    CouponApi interactor;

    public CouponPresenter(View2 view) {
        viewRef = new WeakReference<>((CouponContract.View) view);
    }

    public void loadCoupons(String userId) {
        interactor.getCoupons(userId)
                .compose(SchedulerCompat.observableIoToMain())
                .compose(SchedulerCompat.observableFinally(this::retry))
                .subscribe(new CouponSubscriber(this));
    }

    /**
     * Handed to observableFinally. It only hides the progress indicator, and does nothing once the
     * view is gone.
     */
    private void retry() {
        CouponContract.View view = viewRef.get();
        if (view != null) {
            view.hideProgress();
        }
    }
}
