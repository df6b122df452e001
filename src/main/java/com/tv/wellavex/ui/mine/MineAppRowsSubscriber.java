/*
 * Receives the app rows for the mine screen, drops each row whose item list is empty, and passes
 * the rest to the presenter's view as a MineContract.View2. On failure it runs the base error
 * handling and then shows the error on that same view. Each subscription's disposable is handed to
 * the presenter.
 */
package com.tv.wellavex.ui.mine;

import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.di.subscriber.AbstractSingleObserver;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import java.util.Iterator;
import java.util.List;

import io.reactivex.disposables.Disposable;

class MineAppRowsSubscriber extends AbstractSingleObserver<List<HomeAppRowVM>>{
    final MinePresenter presenter;

    MineAppRowsSubscriber(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable disposable) {
        presenter.addDisposable(disposable);
    }

    @Override
    public void handleValue(List<HomeAppRowVM> appRows) {
        // Removing through the iterator avoids the ConcurrentModificationException a for-each loop
        // would throw. The list is edited in place, so the caller's list loses these rows too.
        Iterator<HomeAppRowVM> iterator = appRows.iterator();
        while (iterator.hasNext()) {
            if (CollectionUtils.isEmpty(iterator.next().getItemVMs())) {
                iterator.remove();
            }
        }
        ((MineContract.View2) presenter.viewRef.get()).showAppRows(appRows);
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        super.onErrorCompat(e);
        ((MineContract.View2) presenter.viewRef.get()).showError(e);
    }
}
