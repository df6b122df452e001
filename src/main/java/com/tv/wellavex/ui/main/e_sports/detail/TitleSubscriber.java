/*
 * Observer for loadTitle, which passes the TitleVM to the view's showTitle. Its Disposable is
 * added to the presenter.
 */
package com.tv.wellavex.ui.main.e_sports.detail;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.ui.main.e_sports.detail.vm.TitleVM;

import io.reactivex.disposables.Disposable;

class TitleSubscriber extends CompatObserver<TitleVM> {

    final ESportsPresenter presenter;

    TitleSubscriber(ESportsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.add(d);
    }

    @Override
    public void onNext(TitleVM titleVM) {
        presenter.viewRef.get().showTitle(titleVM);
    }

    @Override
    public void onError(RxCompatException compatException) {
        // On failure the base handler runs first, then the message is logged and the view's
        // onDataLoaded is called, while the progress indicator is hidden separately by retryTitle.
        super.onError(compatException);
        XLog.info("ESportsPresenter",compatException.getMessage());
        presenter.viewRef.get().onDataLoaded();
    }
}
