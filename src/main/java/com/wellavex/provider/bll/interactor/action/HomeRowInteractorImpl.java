/*
 * Loads home rows with a single parameterless GET, parsing HomeExtraDataResponse and emitting its
 * row list through responseTransformer. The constructor registers with the interactor registry,
 * and HomeRowInteractorImplMembersInjector must set requestFactory before loadHomeRows runs.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.bll.interactor.api.HomeRowInteractor;
import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.net.http.response.home.HomeExtraDataResponse;
import com.wellavex.provider.dal.net.http.api.ApiEndpoints;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;

import java.util.List;

import io.reactivex.Observable;

public class HomeRowInteractorImpl extends BaseInteractor implements HomeRowInteractor {

    RequestFactory requestFactory;

    public HomeRowInteractorImpl() {
        getInteractorRegistry().registerHomeRowImpl(this);
    }

    @Override
    public Observable<List<HomeRowEntity>> loadHomeRows() {
        // Builds the request with fromUrl and an AppRecPaths constant, while
        // HomeRecommendInteractor reads the same response type through fromPath with a VipPaths
        // constant.
        return requestFactory.fromUrl(ApiEndpoints.AppRecPaths.TOP_REC)
                .get()
                .observable(HomeExtraDataResponse.class)
                .subscribeOn(SchedulerCompat.mainThreadTransformer())
                .compose(responseTransformer(HomeExtraDataResponse::getRows));
    }
}
