/*
 * Delivers the cinema detail result to the view and turns a failure into the view's error state.
 * Its subscription is registered with the presenter's disposable holder.
 */
package com.tv.wellavex.ui.video.cinemadetail;

import com.wellavex.provider.bll.interactor.comb.cinemadetail.CinemaMovieDetailComb;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.di.subscriber.DefaultSubscriber;

import io.reactivex.disposables.Disposable;

class MovieDetailSubscriber extends DefaultSubscriber<CinemaMovieDetailComb> {

    final CinemaDetailPresenter presenter;

    MovieDetailSubscriber(CinemaDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onNext(CinemaMovieDetailComb combs) {
        // showDetail attaches the adapter and then starts the first comment request.
        presenter.viewRef.get().showDetail(combs);
    }

    @Override
    public void onError(RxCompatException e) {
        // The network-error flag decides which error view showError displays, and that view's
        // retry action reloads the detail.
        presenter.viewRef.get().showError(e.isNetWorkError());
    }
}
