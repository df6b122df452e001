/*
 * Receives the category view model from ESportsPresenter.loadCates and passes it to the view's
 * showCate, or logs the failure and calls the view's onRetry. Each subscription's Disposable is
 * added to the presenter's disposable holder.
 */
package com.tv.wellavex.ui.main.e_sports.detail;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.ui.main.e_sports.detail.vm.CateVM;

import io.reactivex.disposables.Disposable;

class CateSubscriber extends CompatObserver<CateVM> {

    final ESportsPresenter presenter;

    CateSubscriber(ESportsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.add(d);
    }

    @Override
    public void onNext(CateVM list) {
        presenter.viewRef.get().showCate(list);
    }

    @Override
    public void onError(RxCompatException compatException) {
        super.onError(compatException);
        XLog.info("ESportsPresenter","------->requestCateList:"+compatException.getMessage());
        // On failure the view's retry hook is called, while hiding the progress indicator is left
        // to the presenter's retryCates end action.
        presenter.viewRef.get().onRetry();
    }
}
