/*
 * Receives the single filtered and sorted list of app rows produced by SportPresenter.loadAppRows
 * and hands it to the view's showExtraRows. It registers its subscription with the presenter so
 * the presenter's disposable holder owns it.
 */
package com.tv.wellavex.ui.main.sport;

import com.tv.wellavex.di.subscriber.AbstractSingleObserver;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import io.reactivex.disposables.Disposable;

import java.util.List;

class AppRowsObserver extends AbstractSingleObserver<List<HomeAppRowVM>> {
    final SportPresenter presenter;

    AppRowsObserver(SportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void handleValue(List<HomeAppRowVM> data) {
        presenter.viewRef.get().showExtraRows(data);
    }
}
