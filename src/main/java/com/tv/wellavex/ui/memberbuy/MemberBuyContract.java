/*
 * Contract between the member purchase screen and its presenter: the view receives the loaded
 * entity, loading start and end, and request errors, while the presenter interface adds nothing to
 * the base one.
 */
package com.tv.wellavex.ui.memberbuy;

import com.wellavex.provider.dal.net.http.entity.memberbuy.MemberBuyEntity;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

public class MemberBuyContract {
    interface View2 extends com.dalsaria.mvparchitecture.view.View2 {
        void showMemberBuy(MemberBuyEntity entity);
        void showLoading();
        void hideLoading();
        void showError(RxCompatException e);
    }

    interface Presenter extends com.dalsaria.mvparchitecture.presenter.BasePresenter {
    }
}
