package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.bll.interactor.comb.apprecommenddetail.AppRecommendDetailComb;

import io.reactivex.Observable;

public interface AppRecommendDetailApi {

    Observable<AppRecommendDetailComb> getAppRecommendDetail(String featureId);

    /**
     * Both the feature id and the type are passed as Strings.
     */
    Observable<Boolean> isAppCollected(String featureId, String type);
}
