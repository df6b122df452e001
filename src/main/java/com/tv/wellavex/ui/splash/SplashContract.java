/*
 * Contract between SplashPresenter and SplashActivity.
 */
package com.tv.wellavex.ui.splash;

import com.dalsaria.mvparchitecture.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.dal.net.http.entity.splash.AgreementDataEntity;
import com.wellavex.provider.dal.net.http.entity.splash.SplashIvEntity;

class SplashContract {
    interface Presenter extends BasePresenter {

    }

    /**
     * This nested View2 reuses the imported base interface's name, so the base is named in full
     * here. The subscribers cast the presenter's view to this type.
     */
    interface View2 extends com.dalsaria.mvparchitecture.view.View2 {
        void showAgreement(AgreementDataEntity agreement);
        void showSplashIv(SplashIvEntity splashIv);
        void onAgreementError();
        void onSplashIvError(String message);
    }
}
