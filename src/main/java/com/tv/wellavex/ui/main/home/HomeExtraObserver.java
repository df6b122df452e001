/*
 * Receives the single list built by HomePresenter.loadExtraData and hands it to the view's
 * showTopData. It first registers its subscription with the presenter, so that a later
 * clearDisposables call can cancel it. Errors go to the base observer and then to the view's
 * showError.
 */
package com.tv.wellavex.ui.main.home;

import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.di.subscriber.AbstractSingleObserver;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.List;

class HomeExtraObserver extends AbstractSingleObserver<List<HomeAppRowVM>> {

    final HomePresenter presenter;

    HomeExtraObserver(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void handleValue(List<HomeAppRowVM> homeAppRowVMs) {
        // Rows are removed in place through the iterator, so the delivered list must be mutable.
        // Rows whose item list is null or empty are dropped because nothing would be shown for
        // them.
        Iterator<HomeAppRowVM> iter = homeAppRowVMs.iterator();
        while (iter.hasNext()) {
            if (CollectionUtils.isEmpty(iter.next().getItemVMs())) {
                iter.remove();
            }
        }
        presenter.viewRef.get().showTopData(homeAppRowVMs);
    }

    @Override
    public void onError(RxCompatException e) {
        super.onError(e);
        presenter.viewRef.get().showError(e);
    }
}
