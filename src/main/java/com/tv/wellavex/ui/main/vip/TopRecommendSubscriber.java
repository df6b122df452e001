/*
 * Observes the top-recommendation stream started by VipPresenter.loadTopRecommend: each emitted
 * value goes to the view, and an error marks that request failed before the view is told.
 */
package com.tv.wellavex.ui.main.vip;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

class TopRecommendSubscriber extends CompatObserver<HomeTopRecommendComb> {

    final VipPresenter presenter;

    TopRecommendSubscriber(VipPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onNextCompat(HomeTopRecommendComb topRecommendComb) {
        presenter.viewRef.get().showTopRecommend(topRecommendComb);
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        super.onErrorCompat(e);
        // The flag is set first so that showError can check whether both requests have now failed.
        presenter.topRecommendFailed = true;
        presenter.viewRef.get().showError(e);
    }
}
