/*
 * Declares two parameterless calls, for primary and secondary channel rows, each emitting a list
 * of HomeRowEntity through an Observable.
 */
package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;

import io.reactivex.Observable;

import java.util.List;

public interface HomeChannelApi {

    Observable<List<HomeRowEntity>> getChannelRowsPrimary();

    Observable<List<HomeRowEntity>> getChannelRowsSecondary();

}
