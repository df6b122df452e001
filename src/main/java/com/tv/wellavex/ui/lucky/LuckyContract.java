package com.tv.wellavex.ui.lucky;

import com.wellavex.provider.dal.net.http.entity.lucky.DrawResultEntity;
import com.wellavex.provider.dal.net.http.entity.lucky.LuckyCommonDataEntity;
import com.wellavex.provider.dal.net.http.entity.lucky.MyRewardEntity;
import com.tv.wellavex.ui.lucky.vm.DrawInfoVM;
import com.tv.wellavex.ui.lucky.vm.LuckyInfoVM;

/**
 * Groups the view and presenter interfaces of the lucky-draw screen. LuckyPresenter and its
 * subscribers call the View methods, mostly as a success method paired with a failure method per
 * request. The presenter interface adds nothing beyond BasePresenter.
 */
public class LuckyContract {

    /**
     * view 层接口
     *
     */
    interface View extends com.dalsaria.mvparchitecture.view.View2 {

        void showLuckyInfo(LuckyInfoVM luckyInfoVM);

        /**
         * The flag comes from RxCompatException.isNetWorkError, which lets the view tell a network
         * failure apart from other errors.
         */
        void showInfoError(boolean isNetWorkError);

        void showDrawInfo(DrawInfoVM drawInfoVM);

        void showDrawError(boolean isNetWorkError);

        void showSignInData(LuckyCommonDataEntity data);

        void showSignInError(String msg);

        void showDrawResult(DrawResultEntity drawResultEntity);

        /**
         * Receives either the exception's message or a fixed retry prompt, as chosen by
         * DrawSubscriber from the error code.
         */
        void showDrawFailed(String msg);

        void showMyReward(MyRewardEntity myRewardEntity);

        void showRewardFailed(String msg);

        void showCommonData(LuckyCommonDataEntity data);

        void showCommonDataError();

        /**
         * Receives only the rule text taken from RuleEntity, and no matching error method exists
         * for the rule request.
         */
        void showRule(String rule);

    }

    /**
     * presenter 层接口
     *
     */
    interface Presenter extends com.dalsaria.mvparchitecture.presenter.BasePresenter {


    }
}
