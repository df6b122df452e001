/*
 * Declares the contract between the pay screen and its presenter. PayView lists the callbacks that
 * the presenter and its subscribers push to the screen: the pay list, login polling, redeem
 * polling, and their errors and timeouts. PayPresenter adds nothing beyond the base Presenter.
 * PayCountdownListener describes a per-tick and on-finish countdown callback.
 */
package com.tv.wellavex.ui.welfare.pay;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.PayEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.RedeemCodeInfo;

import java.util.List;

public interface PayContract {
    /**
     * PayPresenterImpl and its subscribers call every one of these through a weak reference,
     * reading it at delivery time, so the view must be ready for calls arriving after a request
     * completes.
     */
    interface PayView extends View2 {
        void showPayList(List<PayEntity> listData);

        void hideLoading();

        void showPayLoadComplete();

        void showError(Throwable e);

        void showUserInfo(UserInfoEntity data);

        void showUserInfoError();

        void showNotLogin();

        void onRotateTimeout();

        void showRedeemUnpaid(RedeemCodeInfo data);

        void showRedeemSuccess(RedeemCodeInfo redeemCodeInfo);

        void showRedeemError(String msg);

        void onPayTimeout();

        void showPayError();
    }

    interface PayPresenter extends Presenter {
    }

    interface PayCountdownListener {
        void onTick(int time);

        void onFinished(boolean restart,int time);
    }


}
