/*
 * Subscriber for the more-info comb. It registers its subscription with the presenter and forwards
 * the result or an exception to the weakly held view.
 */
package com.tv.wellavex.ui.mine;

import com.wellavex.provider.bll.interactor.comb.mine.MineMoreComb;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.di.subscriber.DefaultSubscriber;

import io.reactivex.disposables.Disposable;

class MineMoreCombSubscriber extends DefaultSubscriber<MineMoreComb> {
    final MinePresenter presenter;

    MineMoreCombSubscriber(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable s) {
        // Registers the disposable with the presenter without calling super.
        presenter.addDisposable(s);
    }

    @Override
    public void handleValue(MineMoreComb params) {
        presenter.viewRef.get().showMoreComb(params);
    }

    @Override
    public void onError(RxCompatException t) {
        super.onError(t);
        // The view's showException gets the error cast to Exception.
        presenter.viewRef.get().showException((Exception) t);
    }
}
