package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.bll.interactor.comb.apprecommenddetail.AppRecommendDetailComb;

import io.reactivex.Observable;

public interface AppRecommendDetailApi {

    Observable<AppRecommendDetailComb> getAppRecommendDetail(String appId);

    /**
     * Both the app id and the version are passed as Strings.
     */
    Observable<Boolean> isAppCollected(String appIdStr, String version);
}
