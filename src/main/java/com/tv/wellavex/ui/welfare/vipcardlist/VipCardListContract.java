/*
 * Declares the contract between the VIP card list screen and its presenter. The View side receives
 * the sorted card list or a load error, the coupon-dialog content (null on failure), and a claim
 * status code or a claim error. The Presenter side adds nothing beyond the base presenter
 * interface.
 */
package com.tv.wellavex.ui.welfare.vipcardlist;

import com.wellavex.provider.dal.net.http.entity.welfare.CouponDialogEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.VipCardListEntity;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import java.util.List;

/**
 * @desc Vip Present 和 IView 的接口
 */
public class VipCardListContract {

    interface View extends com.dalsaria.mvparchitecture.view.View2 {

        void showVipCards(List<VipCardListEntity> cards);

        void showLoadError(Throwable throwable);

        void onClaimResult(Integer status);

        void showCoupon(CouponDialogEntity entity);

        void showError(RxCompatException e);
    }

    interface Presenter extends com.dalsaria.mvparchitecture.presenter.Presenter {

    }
}
