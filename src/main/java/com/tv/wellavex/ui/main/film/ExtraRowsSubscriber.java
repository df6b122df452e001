/*
 * Receives the secondary row list built by FilmPresenter.loadExtraApps and registers its
 * subscription with the presenter for later disposal. It hands the list to the view's
 * showExtraData; errors fall to CompatObserver's default handling.
 */
package com.tv.wellavex.ui.main.film;

import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import io.reactivex.disposables.Disposable;

import java.util.List;

class ExtraRowsSubscriber extends CompatObserver<List<HomeAppRowVM>> {
    
    final FilmPresenter presenter;

    ExtraRowsSubscriber(FilmPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onNext(List<HomeAppRowVM> list) {
        presenter.viewRef.get().showExtraData(list);
    }
}
