/*
 * Passes the sport classification list to the view when the weakly held view still exists.
 * onSubscribe does nothing, and errors go to the onError inherited from CompatObserver, so a
 * failed classification load shows no error view.
 */
package com.tv.wellavex.ui.main.recommend3;

import com.wellavex.provider.bll.interactor.comb.sport.SportClassifyComb;
import com.wellavex.provider.support.bridge.compat.CompatObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

class SportClassifySubscriber extends CompatObserver<List<SportClassifyComb>> {

    final RecommendPresenter presenter;

    SportClassifySubscriber(RecommendPresenter parent) {
        presenter = parent;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(List<SportClassifyComb> sportClassifyCombs) {
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().showSportClassify(sportClassifyCombs);
        }
    }
}
