/*
 * Delivers the top recommendation to the view, hands its subscription to the presenter's holder,
 * and turns a failed load into the view's error screen.
 */
package com.tv.wellavex.ui.main.recommend3;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

class TopRecommendSubscriber extends CompatObserver<HomeTopRecommendComb> {

    final RecommendPresenter presenter;

    TopRecommendSubscriber(RecommendPresenter parent) {
        presenter = parent;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.add(d);
    }

    @Override
    public void onNext(HomeTopRecommendComb homeTopRecommendComb) {
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().showTopRecommend(homeTopRecommendComb);
        }
    }

    @Override
    public void onError(RxCompatException e) {
        // The inherited handling runs first. The view then gets showError, told whether the
        // failure was a network error, unless the view has already been collected.
        super.onError(e);
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().showError(e.isNetWorkError());
        }
    }
}
