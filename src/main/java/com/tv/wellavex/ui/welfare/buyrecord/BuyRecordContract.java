/*
 * Defines the callbacks the presenter and its subscribers invoke on the buy-record screen, plus a
 * presenter type that adds nothing to Presenter. Both interfaces are package-private, so only
 * classes in this package can implement or reference them.
 */
package com.tv.wellavex.ui.welfare.buyrecord;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.dal.net.http.entity.welfare.BuyRecordEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.RedeemCodeInfo;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import java.util.List;

public class BuyRecordContract {
    interface BuyRecordView extends View2 {
        void onLoadError(RxCompatException e);

        void showRecords(List<BuyRecordEntity> records);

        void onCancelResult(String msg);

        void onRedeemSuccess(RedeemCodeInfo info);

        void showQrExpired();

        void showQueryFailed();

        void showQrExpiredRetry();

        void onPayStatusError(String msg);

        void showQrDialog(RedeemCodeInfo info);
    }

    interface BuyRecordPresenter extends Presenter {

    }
}
