/*
 * Applies one page of comments to the presenter's paging state and shows it. It also clears the
 * presenter's loading flag when the request completes.
 */
package com.tv.wellavex.ui.video.cinemadetail;

import com.wellavex.provider.bll.interactor.comb.cinemadetail.CinemaMovieCommentsComb;
import com.tv.wellavex.di.subscriber.DefaultSubscriber;

import io.reactivex.disposables.Disposable;

class MovieCommentsSubscriber extends DefaultSubscriber<CinemaMovieCommentsComb> {

    final CinemaDetailPresenter presenter;

    MovieCommentsSubscriber(CinemaDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onNext(CinemaMovieCommentsComb combs) {
        // A response whose page is not the one expected is dropped, so it neither advances the
        // counters nor shows comments twice.
        if (combs.getPage() == presenter.currentPage) {
            // For example, when page 2 arrives with currentPage 2, currentPage becomes 3 and
            // totalPage takes the server value, both before showComments reads hasMorePages.
            presenter.currentPage = combs.getPage() + 1;
            presenter.totalPage = combs.getTotalPage();
            presenter.viewRef.get().showComments(combs);
        }
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // Clearing the flag here is what allows the next loadComments call to send a request.
        presenter.loading = false;
    }
}
