/*
 * Delivers the exit-info list fetched by MainPresenter.loadExitInfo to the view on the main
 * thread, which the presenter's observeOn ensures, after registering its subscription with the
 * presenter.
 */
package com.tv.wellavex.ui.main;

import com.wellavex.provider.dal.net.http.entity.MainExitInfoEntity;
import com.tv.wellavex.di.subscriber.DefaultSubscriber;

import java.util.List;

import io.reactivex.disposables.Disposable;

class ExitInfoSubscriber extends DefaultSubscriber<List<MainExitInfoEntity>> {
    final MainPresenter presenter;

    ExitInfoSubscriber(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.add(disposable);
    }

    @Override
    public void onNext(List<MainExitInfoEntity> list) {

        // The view is held weakly, so once it has been collected the result is dropped.
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().showExitInfo(list);
        }
    }
}
