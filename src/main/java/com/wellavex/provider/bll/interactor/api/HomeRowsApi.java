/*
 * Declares primary and secondary home-row loads, both parameterless, each emitting a HomeRowEntity
 * list, the same shape as HomeChannelApi.
 */
package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;

import io.reactivex.Observable;

import java.util.List;

public interface HomeRowsApi {

    Observable<List<HomeRowEntity>> getHomeRowsPrimary();

    Observable<List<HomeRowEntity>> getHomeRowsSecondary();

}
