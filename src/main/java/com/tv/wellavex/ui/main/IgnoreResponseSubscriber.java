/*
 * Subscribes to the push report request and discards both its response and any error, so reporting
 * never reaches the view. It still registers its disposable with the presenter.
 */
package com.tv.wellavex.ui.main;

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

class IgnoreResponseSubscriber extends CompatObserver<BaseHttpResponse> {
    final MainPresenter presenter;

    IgnoreResponseSubscriber(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.add(disposable);
    }

    /**
     * The response is not inspected.
     */
    @Override
    public void onNext(BaseHttpResponse baseHttpResponse) {

    }

    /**
     * A failed report is dropped here and shows nothing to the user.
     */
    @Override
    public void onError(RxCompatException rxCompatException) {

    }
}
