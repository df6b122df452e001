/*
 * Receives the HotShowingVMComb from the presenter's load chain and routes it to the view.
 * onSubscribe hands the Disposable to the presenter's holder, onNext calls showData, and onError
 * calls showError with the network flag.
 */
package com.tv.wellavex.ui.hotshowing;

import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.di.subscriber.DefaultSubscriber;
import com.tv.wellavex.ui.hotshowing.vm.HotShowingVMComb;

import io.reactivex.disposables.Disposable;

/*package*/ class HotShowingPresenterSubscriber extends DefaultSubscriber<HotShowingVMComb> {

    final HotShowingPresenter presenter;

    HotShowingPresenterSubscriber(HotShowingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Registering with the presenter puts this subscription under BaseDisposableHolder's
        // management.
        presenter.add(d);
    }

    @Override
    public void onNext(HotShowingVMComb comb) {
        presenter
                .viewRef
                .get().showData(comb);
    }

    @Override
    public void onError(RxCompatException e) {
        // DefaultSubscriber's own error handling runs first, and then the view is told whether the
        // failure was a network error.
        super.onError(e);
        presenter
                .viewRef
                .get().showError(e.isNetWorkError());
    }
}
