/*
 * Delivers the top recommendation result from RecommendPresenter.loadTopRecommend to the view and
 * registers its subscription with the presenter. Of the three subscribers, it is the only one that
 * turns a stream error into the view's showError, passing the network-error flag. Both delivery
 * paths are skipped once the view's weak reference is cleared.
 */
package com.tv.wellavex.ui.main.recommend2;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

class TopRecommendSubscriber extends CompatObserver<HomeTopRecommendComb> {

    final RecommendPresenter presenter;
    TopRecommendSubscriber(RecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onNext(HomeTopRecommendComb homeTopRecommendComb) {
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().showTopRecommend(homeTopRecommendComb);
        }
    }

    @Override
    public void onError(RxCompatException e) {
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().showError(e.isNetWorkError());
        }
    }

}
