/*
 * Receives one page of subscribed short videos from the presenter's page request. It registers its
 * Disposable with the presenter, forwards each result to the view's onVideosLoaded, and reports
 * failures through onLoadError.
 */
package com.tv.wellavex.ui.shortvideo.subscribe;

import com.wellavex.provider.bll.interactor.comb.ShortVideoSubscribeComb;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.di.subscriber.DefaultSubscriber;
import io.reactivex.disposables.Disposable;

class CombSubscriber extends DefaultSubscriber<ShortVideoSubscribeComb> {
    final ShortVideoSubscribePresenter presenter;


    CombSubscriber(ShortVideoSubscribePresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onSubscribe(Disposable d) {
        this.presenter.attachDisposable(d);
    }

    @Override
    public void onNext(ShortVideoSubscribeComb result) {
        this.presenter.viewRef.get().onVideosLoaded(result);
    }

    @Override
    public void onError(RxCompatException exception) {
        // The base error handling runs first; the view is then told, so it can hide its loading
        // view, free loadingMore and show the retry view on a first-page failure.
        super.onError(exception);
        this.presenter.viewRef.get().onLoadError();
    }
}
