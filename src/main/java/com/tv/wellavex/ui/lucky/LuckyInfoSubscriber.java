/*
 * Forwards the lucky-info view model built in LuckyPresenter.queryLuckyInfo to the view. It
 * registers its subscription with the presenter and reports failures through showInfoError with
 * the network-error flag.
 */
package com.tv.wellavex.ui.lucky;

import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.ui.lucky.vm.LuckyInfoVM;
import io.reactivex.disposables.Disposable;

class LuckyInfoSubscriber extends CompatObserver<LuckyInfoVM> {

    final LuckyPresenter presenter;

    LuckyInfoSubscriber(LuckyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onNextCompat(LuckyInfoVM luckyInfoVM) {
        presenter.viewRef.get().showLuckyInfo(luckyInfoVM);
    }

    /**
     * There is no completion override here; the progress shown by queryLuckyInfo is hidden through
     * its applyFinally step instead.
     */
    @Override
    public void onErrorCompat(RxCompatException e) {
        presenter.viewRef.get().showInfoError(e.isNetWorkError());
    }
}
