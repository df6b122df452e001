package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.bll.interactor.comb.apprecommenddetail.AppRecommendDetailComb;

import io.reactivex.q;

public interface AppRecommendDetailApi {

    q<AppRecommendDetailComb> getAppRecommendDetail(String appId);

    /**
     * Both the app id and the version are passed as Strings.
     */
    q<Boolean> isAppCollected(String appIdStr, String version);
}
