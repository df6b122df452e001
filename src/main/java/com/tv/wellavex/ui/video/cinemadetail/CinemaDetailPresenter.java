/*
 * Runs the cinema detail screen's requests and hands the results to a weakly held view. The detail
 * load shows progress and hides it when the request ends. Comments are loaded one page at a time,
 * and the loading flag and page counters here are shared with MovieCommentsSubscriber, which
 * updates them. Actor movie lookups go through a second interactor. Each subscriber registers its
 * disposable with this holder.
 */
package com.tv.wellavex.ui.video.cinemadetail;

import com.wellavex.provider.bll.interactor.api.CinemaDetailApi;
import com.wellavex.provider.bll.interactor.api.VideoDetailApi;
import com.wellavex.provider.support.bridge.compat.RxCompat;
import com.tv.wellavex.ui.base.disposable.BaseDisposableHolder;

import java.lang.ref.WeakReference;

public class CinemaDetailPresenter extends BaseDisposableHolder implements CinemaDetailContract.Presenter {


    /**
     * Both interactors are assigned by CinemaDetailPresenter_MembersInjector after construction,
     * so they are null inside the constructor.
     */
    CinemaDetailApi movieInteractor;
    VideoDetailApi actorInteractor;
    /**
     * Held weakly so that the presenter does not keep the activity alive. Every caller
     * dereferences it with get().
     */
    WeakReference<CinemaDetailContract.View2> viewRef;

    /**
     * currentPage is the next page to request. totalPage stays 1 until the first comment response
     * replaces it. loading blocks overlapping comment requests.
     */
    boolean loading = false;
    int currentPage = 1;
    int totalPage = 1;

    CinemaDetailPresenter(com.dalsaria.mvparchitecture.view.View2 view) {
        viewRef = new WeakReference<>((CinemaDetailContract.View2) view);
    }

    /**
     * 加载影院详情
     *
     * @param cinemaId 影院 ID
     */
    public void loadDetail(String cinemaId) {
        // Progress is shown before the request starts, and hideLoading is attached through
        // RxCompat.terminate so that it runs when the stream ends.
        viewRef.get().showProgress("");
        movieInteractor.getCinemaMovieDetail(cinemaId)
                .observeOn(RxCompat.mainScheduler())
                .compose(RxCompat.terminate(this::hideLoading))
                .subscribe(new MovieDetailSubscriber(this));
    }

    private void hideLoading(){
        viewRef.get().hideProgress();
    }

    /**
     * 加载影片评论
     */
    public void loadComments(String cinemaId) {
        // For example, while page 2 is in flight, repeated calls from the scroll and selection
        // listeners do nothing until onComplete clears the flag.
        if (!loading && hasMorePages()) {
            loading = true;
            // This request has no terminate hook. The loading flag is cleared only by
            // MovieCommentsSubscriber.onComplete.
            movieInteractor.getCinemaMovieComments(cinemaId, currentPage)
                    .observeOn(RxCompat.mainScheduler())
                    .subscribe(new MovieCommentsSubscriber(this));
        }
    }

    /**
     * 是否有更多评论
     *
     * @return 是否有
     */
    public boolean hasMorePages() {
        // For example, with totalPage 3 this is true for pages 1 through 3 and false once
        // currentPage reaches 4.
        return currentPage <= totalPage;
    }

    public void loadActorMovies(String actor, String cid) {
        // Actor results are handled on the main thread by ActorMoviesSubscriber, which receives
        // the actor value as its keyword.
        actorInteractor.getActorMovies(actor, cid).observeOn(RxCompat.mainScheduler())
                .subscribe(new ActorMoviesSubscriber(this, actor));
    }
}
