/*
 * Declares the movie home page's parameterless loads as Observables: its rows, top recommendation
 * and classification list. They have the same return types as HomeMainApi's three methods but
 * different method names.
 */
package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.movies.MoviesClassifyComb;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;

import io.reactivex.Observable;

import java.util.List;

public interface HomeMovieApi {

    Observable<List<HomeRowEntity>> getMoviesHomeRows();

    Observable<HomeTopRecommendComb> getMoviesTopRecommend();

    Observable<MoviesClassifyComb> getMoviesClassifyList();
}
