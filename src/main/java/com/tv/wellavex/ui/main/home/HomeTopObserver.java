/*
 * Receives the single list built by HomePresenter.loadTopData and hands it to the view's
 * showExtraData. It first registers its subscription with the presenter, so that clearDisposables
 * can cancel it. It overrides no error method, so errors follow the base observer's handling only.
 */
package com.tv.wellavex.ui.main.home;

import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.tv.wellavex.di.subscriber.AbstractSingleObserver;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.List;

class HomeTopObserver extends AbstractSingleObserver<List<HomeAppRowVM>> {

    final HomePresenter presenter;

    HomeTopObserver(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void handleValue(List<HomeAppRowVM> homeAppRowVMs) {

        // Rows left with a null or empty item list are removed in place, so the delivered list
        // must be mutable.
        Iterator<HomeAppRowVM> iter = homeAppRowVMs.iterator();
        while (iter.hasNext()) {
            HomeAppRowVM vm = iter.next();
            if (CollectionUtils.isEmpty(vm.getItemVMs())) {
                iter.remove();
            }
        }

        presenter.viewRef.get().showExtraData(homeAppRowVMs);
    }
}
