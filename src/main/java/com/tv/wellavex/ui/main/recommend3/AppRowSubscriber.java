/*
 * Receives the finished list of app rows from RecommendPresenter.loadAppRows, hands its Disposable
 * to the presenter's holder, and passes the rows to the view only if the weakly held view still
 * exists.
 */
package com.tv.wellavex.ui.main.recommend3;

import com.tv.wellavex.di.subscriber.AbstractSingleObserver;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import io.reactivex.disposables.Disposable;

import java.util.List;

class AppRowSubscriber extends AbstractSingleObserver<List<HomeAppRowVM>> {

    final RecommendPresenter presenter;

    AppRowSubscriber(RecommendPresenter parent) {
        presenter = parent;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.add(d);
    }

    @Override
    public void handleValue(List<HomeAppRowVM> homeAppRowVMS) {
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().showAppRows(homeAppRowVMS);
        }
    }
}
