/*
 * Pairs the detail screen's view methods, which the presenter's subscribers call to show the
 * loaded item, an error, or one of three QR states, with an empty presenter interface.
 */
package com.tv.wellavex.ui.apprecommenddetail;

import com.dalsaria.mvparchitecture.presenter.BasePresenter;
import com.tv.wellavex.ui.apprecommenddetail.model.AppRecommendItem;

public class AppRecommendContract {
    interface View2 extends com.dalsaria.mvparchitecture.view.View2 {

        void addReleasable(AppRecommendItem data);

        void showError(Throwable e);

        void showQrCode(String url, String title);

        void showQrUrl(String url, String title);

        void hideQrCode();
    }

    interface Presenter extends BasePresenter {
    }
}
