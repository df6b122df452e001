/*
 * Receives the top recommend data from RecommendPresenter.loadTopRecommend and passes it to
 * showTopRecommend. A load failure turns into showError with the network flag. Both paths first
 * check that the weakly held view still exists, and the subscription is registered through the
 * presenter's addDisposable.
 */
package com.tv.wellavex.ui.main.recommend;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

//加载首页顶部推荐模块
class TopRecommendSubscriber extends CompatObserver<HomeTopRecommendComb> {

    final RecommendPresenter presenter;

    TopRecommendSubscriber(RecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onNextCompat(HomeTopRecommendComb recommendComb) {
        if (presenter.viewRef.get() == null) {
            return;
        }
        presenter.viewRef.get().showTopRecommend(recommendComb);
    }

    @Override
    public void onErrorCompat(RxCompatException exception) {
        // The base error handling runs first; the view is told only whether the failure was a
        // network error.
        super.onErrorCompat(exception);
        // The error is dropped if the view has already been collected.
        if (presenter.viewRef.get() == null) {
            return;
        }
        presenter.viewRef.get().showError(exception.isNetWorkError());
    }
}
