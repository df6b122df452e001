/*
 * Receives the movie list for one actor and turns each entity into a SearchDataBean holding its
 * id, image and title. It then passes the converted list, together with the keyword it was built
 * with, to the presenter's view. Its subscription is registered with the presenter's disposable
 * holder, so the request is tied to the presenter's lifetime.
 */
package com.tv.wellavex.ui.video.cinemadetail;

import com.wellavex.provider.dal.net.http.entity.video.detail.ActorMovieEntity;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.di.subscriber.DefaultSubscriber;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

class ActorMoviesSubscriber extends DefaultSubscriber<List<ActorMovieEntity>> {

    final CinemaDetailPresenter presenter;
    final String keyword;

    ActorMoviesSubscriber(CinemaDetailPresenter presenter, String keyword) {
        this.presenter = presenter;
        this.keyword = keyword;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Registering here lets the presenter dispose this request together with its other
        // requests.
        presenter.addDisposable(d);
    }

    @Override
    public void onNext(List<ActorMovieEntity> actorMovieEntities) {
        // Starts a new list for each response, so entities are never mixed with an earlier result.
        ArrayList<SearchDataBean> movies = new ArrayList<>();
        for (ActorMovieEntity entity : actorMovieEntities) {
            SearchDataBean movie = new SearchDataBean();
            movie.setAid(entity.getId());
            movie.setPic(entity.getImg());
            movie.setTitle(entity.getTitle());
            movies.add(movie);
        }
        // An empty list is still forwarded, because showActors is the code that reports that no
        // movies were found.
        presenter.viewRef.get().showActors(keyword, movies);
    }

    @Override
    public void onError(RxCompatException e) {
        e.printStackTrace();
        // The trace is printed first, and then DefaultSubscriber's own error handling still runs.
        super.onError(e);
    }
}
