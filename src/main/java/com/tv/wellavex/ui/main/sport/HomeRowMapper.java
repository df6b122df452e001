/*
 * The flatMap step of SportPresenter.loadAppRows. It turns the emitted list of home rows into an
 * Observable that emits each row separately, so the later map and filter steps run per row before
 * toList gathers the results again.
 */
package com.tv.wellavex.ui.main.sport;

import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

class HomeRowMapper implements Function<List<HomeRowEntity>, ObservableSource<? extends HomeRowEntity>> {
    final SportPresenter presenter;

    HomeRowMapper(SportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public ObservableSource<? extends HomeRowEntity> apply(List<HomeRowEntity> homeRowEntities) throws Exception {
        return Observable.fromIterable(homeRowEntities);
    }
}
