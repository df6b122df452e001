/*
 * Receives the finished list of extra rows on the main scheduler and passes it to the bound view.
 * Its subscription is handed to the presenter's disposable holder.
 */
package com.tv.wellavex.ui.main.teleplay;

import com.tv.wellavex.di.subscriber.AbstractSingleObserver;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import java.util.List;

class TeleplayExtraRowsSubscriber extends AbstractSingleObserver<List<HomeAppRowVM>> {
    final TeleplayPresenter presenter;

    TeleplayExtraRowsSubscriber(TeleplayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(io.reactivex.disposables.Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void handleValue(List<HomeAppRowVM> homeAppRowVMS) {
        presenter.viewRef.get().showExtraRows(homeAppRowVMS);
    }

}
