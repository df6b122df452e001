/*
 * Pairs the coupon screen's presenter and view types. The presenter adds nothing to its base, and
 * the view receives either a coupon list or an RxCompatException from CouponSubscriber.
 */
package com.tv.wellavex.ui.welfare.coupon;

import com.wellavex.provider.dal.net.http.entity.welfare.CouponEntity;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import java.util.List;

public class CouponContract {

    interface Presenter extends com.dalsaria.mvparchitecture.presenter.Presenter {

    }

    interface View extends com.dalsaria.mvparchitecture.view.View2 {

        void showCoupons(List<CouponEntity> coupons);

        void showError(RxCompatException e);
    }

}
