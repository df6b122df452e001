package com.tv.wellavex.ui.main.live.newlive;

import com.wellavex.provider.bll.interactor.comb.movies.MoviesClassifyComb;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.xlog.XLog;

import io.reactivex.disposables.Disposable;

/**
 * Handles movie classes. On success the fragment goes on to request app rows.
 */
class MoviesClassifySubscriber  extends CompatObserver<MoviesClassifyComb> {
    final LivePresenter presenter;

    MoviesClassifySubscriber(LivePresenter presenter) {this.presenter = presenter;}

    @Override
    public void onSubscribeCompat(Disposable disposable) {
        presenter.addDisposable(disposable);
    }

    @Override
    public void handleValue(MoviesClassifyComb value) {
        presenter.viewRef.get().showMoviesClassify(value);
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        // The later sections are requested only on success, so a failure shows the error view,
        // whose retry reloads from the top section, as LiveTopSubscriber does.
        super.onErrorCompat(e);
        XLog.error("NewLivePresenter2",e.getMessage());
        presenter.viewRef.get().showError(e.isNetWorkError());
    }
}
