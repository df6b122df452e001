package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;

import io.reactivex.q;

import java.util.List;

public interface HomeCategoryApi {

    /**
     * Returns the same HomeRowEntity list type as the other home APIs.
     */
    q<List<HomeRowEntity>> getHomeRowsTop();

}
