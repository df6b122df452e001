/*
 * Receives the movie classification data from RecommendPresenter.loadMoviesClassify and passes it
 * to the view through showMoviesClassify. The subscription is handed to the presenter's
 * addDisposable together with the presenter's other subscriptions.
 */
package com.tv.wellavex.ui.main.recommend;

import com.wellavex.provider.bll.interactor.comb.movies.MoviesClassifyComb;
import com.wellavex.provider.support.bridge.compat.CompatObserver;

import io.reactivex.disposables.Disposable;

//加载首页电影剧集分类数据
class MoviesClassifySubscriber extends CompatObserver<MoviesClassifyComb> {

    final RecommendPresenter presenter;

    MoviesClassifySubscriber(RecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onNextCompat(MoviesClassifyComb moviesClassifyComb) {
        presenter.viewRef.get().showMoviesClassify(moviesClassifyComb);
    }
}
