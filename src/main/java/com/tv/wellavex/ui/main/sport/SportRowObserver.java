/*
 * Receives HomeAppRowVM values for a SportPresenter. Each subscription's Disposable is handed to
 * the presenter, each value stamps the presenter's last-load time, and only rows with a
 * non-negative sort reach the presenter's view.
 */
package com.tv.wellavex.ui.main.sport;

import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import io.reactivex.disposables.Disposable;

class SportRowObserver extends CompatObserver<HomeAppRowVM> {

    final SportPresenter presenter;

    SportRowObserver(SportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onNextCompat(HomeAppRowVM value) {
        presenter.lastRowsLoad = System.currentTimeMillis();
        // A negative sort hides the row, but the load time above is still updated.
        if (value.getSort() >= 0) {
            ((SportContract.SportView) presenter.viewRef.get()).showAppRow(value);
        }
    }
}
