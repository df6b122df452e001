/*
 * Declares the main home screen's three parameterless loads as Observables: its rows, its top
 * recommendation and the movie classification. The return types match the three methods of
 * HomeMovieApi.
 */
package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.movies.MoviesClassifyComb;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;

import io.reactivex.Observable;

import java.util.List;

public interface HomeMainApi {

    Observable<List<HomeRowEntity>> getHomeRowsMain();

    Observable<HomeTopRecommendComb> getMainTopRecommend();

    Observable<MoviesClassifyComb> getMoviesClassify();
}
