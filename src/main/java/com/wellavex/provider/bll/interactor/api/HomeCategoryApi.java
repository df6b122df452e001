/*
 * Declares a single parameterless call that returns the top home rows as an RxJava Observable.
 */
package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;

import io.reactivex.Observable;

import java.util.List;

public interface HomeCategoryApi {

    Observable<List<HomeRowEntity>> getHomeRowsTop();

}
