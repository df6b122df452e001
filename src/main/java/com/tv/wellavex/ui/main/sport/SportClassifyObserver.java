/*
 * Delivers the sport classification list requested by SportPresenter.loadClassify to the view's
 * showClassify, after the presenter's ioToMain compose. It hands its subscription to the presenter
 * so the presenter's disposable holder can dispose it.
 */
package com.tv.wellavex.ui.main.sport;

import com.wellavex.provider.bll.interactor.comb.sport.SportClassifyComb;
import com.wellavex.provider.support.bridge.compat.CompatObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

class SportClassifyObserver extends CompatObserver<List<SportClassifyComb>> {
    final SportPresenter presenter;

    SportClassifyObserver(SportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void handleValue(List<SportClassifyComb> data) {
        presenter.viewRef.get().showClassify(data);
    }
}
