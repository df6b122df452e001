/*
 * Receives the one filtered list of home rows built by VipPresenter.loadHomeRows and passes it to
 * the presenter's view; on failure it logs the error, marks the rows request as failed and asks
 * the view to show the error.
 */
package com.tv.wellavex.ui.main.vip;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.support.bridge.compat.CompatSubscriber;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import io.reactivex.disposables.Disposable;

import java.util.List;

class HomeRowsSubscriber extends CompatSubscriber<List<HomeAppRowVM>> {

    final VipPresenter presenter;

    HomeRowsSubscriber(VipPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable s) {
        presenter.addDisposable(s);
    }

    @Override
    public void onSuccessCompat(List<HomeAppRowVM> homeRows) {
        presenter.viewRef.get().showHomeRows(homeRows);
    }

    @Override
    public void onErrorCompat(RxCompatException t) {
        super.onErrorCompat(t);
        XLog.logThrowable(VipPresenter.TAG, t);
        // Set before showError so that the view's hasLoadFailed check already counts this failure.
        presenter.homeRowsFailed = true;
        presenter.viewRef.get().showError(t);
    }
}
