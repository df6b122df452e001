/*
 * Delivers the top recommendation requested by loadTopRecommend, or its failure, to the view. Both
 * paths return early when the weakly held view has been collected, so a result arriving after the
 * fragment is gone is dropped. Errors are reduced to whether they were network errors, and
 * showError receives only that flag.
 */
package com.tv.wellavex.ui.main.sport;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

class TopRecommendObserver extends CompatObserver<HomeTopRecommendComb> {
    final SportPresenter presenter;

    TopRecommendObserver(SportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void handleValue(HomeTopRecommendComb data) {
        if(presenter.viewRef.get() == null) return;
        presenter.viewRef.get().showTopRecommend(data);
    }

    @Override
    public void onError(RxCompatException e) {
        if(presenter.viewRef.get() == null) return;
        presenter.viewRef.get().showError(e.isNetWorkError());
    }
}
