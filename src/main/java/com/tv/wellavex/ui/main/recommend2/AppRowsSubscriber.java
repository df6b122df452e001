/*
 * Receives the finished app-row list from RecommendPresenter.loadAppRows, registers its
 * subscription with the presenter for disposal, and passes the list to the view only while the
 * weakly held view is still alive.
 */
package com.tv.wellavex.ui.main.recommend2;

import com.wellavex.provider.support.bridge.compat.CompatSubscriber;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import java.util.List;

import io.reactivex.disposables.Disposable;

class AppRowsSubscriber extends CompatSubscriber<List<HomeAppRowVM>> {
    final RecommendPresenter presenter;

    AppRowsSubscriber(RecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onNext(List<HomeAppRowVM> list) {
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().showAppRows(list);
        }
    }
}
