package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;

import io.reactivex.q;

import java.util.List;

public interface HomeRowsApi {

    /**
     * Both calls return the same row type; the call chosen decides which set is fetched.
     */
    q<List<HomeRowEntity>> getHomeRowsPrimary();

    q<List<HomeRowEntity>> getHomeRowsSecondary();

}
