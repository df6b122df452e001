/*
 * Receives the first-row list on the main scheduler, removes rows whose view models have no items
 * and passes the rest to the view. On error it asks the view for its error view, passing the
 * network flag.
 */
package com.tv.wellavex.ui.main.variety;

import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.di.subscriber.AbstractSingleObserver;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import java.util.Iterator;
import java.util.List;

class VarietyRowsSubscriber extends AbstractSingleObserver<List<HomeAppRowVM>> {
    final VarietyPresenter presenter;

    VarietyRowsSubscriber(VarietyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(io.reactivex.disposables.Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void handleValue(List<HomeAppRowVM> homeAppRowVMS) {
        // The presenter filtered on entity items, while this pass checks view-model items. If
        // every row is removed, the view gets an empty list and shows its error view.
        Iterator<HomeAppRowVM> iterator = homeAppRowVMS.iterator();
        while (iterator.hasNext()) {
            if (CollectionUtils.isEmpty(iterator.next().getItemVMs())) {
                iterator.remove();
            }
        }
        presenter.viewRef.get().showHomeRows(homeAppRowVMS);
    }


    @Override
    public void onErrorCompat(RxCompatException e) {
        super.onErrorCompat(e);
        presenter.viewRef.get().showErrorView(e.isNetWorkError());
    }
}
