/*
 * Routes the combined detail data to the view. A non-null result is shown, a null result switches
 * the view to its empty state, and an error reaches showError after the base handling.
 */
package com.tv.wellavex.ui.video.detail.presenter;

import com.wellavex.provider.bll.interactor.comb.video.detail.DetailDataComb;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

class DetailDataSubscriber extends CompatObserver<DetailDataComb> {
    final DetailPresenter presenter;

    DetailDataSubscriber(DetailPresenter p) {
        this.presenter = p;
    }

    @Override
    public void onNextCompat(DetailDataComb detailDataComb) {
        // A null DetailDataComb means nothing to display, so showEmpty runs instead of
        // showDetailData.
        if (detailDataComb != null) {
            this.presenter.viewRef.get().showDetailData(detailDataComb);
        } else {
            this.presenter.viewRef.get().showEmpty();
        }
    }

    @Override
    public void onSubscribeCompat(Disposable disposable) {
        this.presenter.addDisposable(disposable);
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        // The base handling runs first, then the view receives the same exception to render.
        super.onErrorCompat(e);
        this.presenter.viewRef.get().showError(e);
    }
}
