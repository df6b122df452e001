/*
 * Receives the primary row list from FilmPresenter.loadTopApps and registers its subscription with
 * the presenter for disposal. It prunes rows whose view models ended up with no items and passes
 * the rest to showTopData. On error it runs the base handling, then asks the view for its error
 * screen, flagged as network or not.
 */
package com.tv.wellavex.ui.main.film;

import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.List;

class TopRowsSubscriber extends CompatObserver<List<HomeAppRowVM>> {

    final FilmPresenter presenter;

    TopRowsSubscriber(FilmPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onNext(List<HomeAppRowVM> list) {
        //移除没有条目的行
        Iterator<HomeAppRowVM> iterator = list.iterator();
        // Removal goes through the iterator so the list can be changed while walking it. If every
        // row is removed, showTopData gets an empty list and shows the error view.
        while (iterator.hasNext()) {
            if (CollectionUtils.isEmpty(iterator.next().getItemVMs())) {
                iterator.remove();
            }
        }
        presenter.viewRef.get().showTopData(list);
    }

    @Override
    public void onError(RxCompatException e) {
        super.onError(e);
        presenter.viewRef.get().showError(e.isNetWorkError());
    }
}
