/*
 * Tracks its subscription through the presenter. When the single result arrives, it removes home
 * rows whose item list is empty and shows the remaining rows in the presenter's view.
 */
package com.tv.wellavex.ui.main.live.newlive;

import com.tv.wellavex.di.subscriber.AbstractSingleObserver;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.wellavex.provider.dal.util.collection.CollectionUtils;

import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.List;

class TopRowsObserver extends AbstractSingleObserver<List<HomeAppRowVM>> {

    final LivePresenter presenter;

    TopRowsObserver(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable disposable) {
        presenter.addDisposable(disposable);
    }

    @Override
    public void handleValue(List<HomeAppRowVM> rows) {
        // Drop rows without items
        Iterator<HomeAppRowVM> iterator = rows.iterator();
        // Removal goes through the iterator and mutates the received list in place, so that list
        // must support Iterator.remove.
        while (iterator.hasNext()) {
            HomeAppRowVM row = iterator.next();
            if (CollectionUtils.isEmpty(row.getItemVMs())) {
                iterator.remove();
            }
        }
        presenter.viewRef.get().showHomeApps(rows);
    }
}
