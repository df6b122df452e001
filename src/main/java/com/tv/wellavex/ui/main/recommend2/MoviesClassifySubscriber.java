/*
 * Delivers the movie classification result from RecommendPresenter.loadMoviesClassify to the view,
 * skipping delivery once the weakly held view is gone, and hands its subscription to the presenter
 * for disposal.
 */
package com.tv.wellavex.ui.main.recommend2;

import com.wellavex.provider.bll.interactor.comb.movies.MoviesClassifyComb;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

class MoviesClassifySubscriber extends CompatObserver<MoviesClassifyComb> {

    final RecommendPresenter presenter;

    MoviesClassifySubscriber(RecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onNext(MoviesClassifyComb moviesClassifyComb) {
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().showMoviesClassify(moviesClassifyComb);
        }

    }

    /**
     * Errors go only to CompatObserver's own handling; this class never calls the view's
     * showError.
     */
    @Override
    public void onError(RxCompatException e) {
        super.onError(e);
    }


}
