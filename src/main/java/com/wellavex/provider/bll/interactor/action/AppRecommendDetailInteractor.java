/*
 * Wraps two app-recommendation endpoints as RxJava Observables: a GET that sends a feature id and
 * maps the reply into AppRecommendDetailComb, and a POST that sends an id and a type and reduces
 * the reply to a Boolean. Both chains start from requestFactory, subscribe through SchedulerCompat
 * and map through the inherited responseTransformer. The constructor registers the instance with
 * the interactor registry, and requestFactory is assigned afterwards by
 * AppRecommendDetailInteractorMembersInjector, so injection must finish before either method is
 * called.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.bll.interactor.api.AppRecommendDetailApi;
import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.bll.interactor.comb.apprecommenddetail.AppRecommendDetailComb;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import com.wellavex.provider.dal.net.http.response.apprecommenddetail.AppRecommendDetailResponse;
import com.wellavex.provider.dal.net.http.api.ApiEndpoints;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;

import io.reactivex.Observable;

public class AppRecommendDetailInteractor extends BaseInteractor implements AppRecommendDetailApi {

    /**
     * Package-private and non-final so the members injector in this package can assign it; it
     * stays null until injection runs.
     */
    RequestFactory requestFactory;

    public AppRecommendDetailInteractor() {
        // Runs before any field injection, so the registry receives an instance whose
        // requestFactory is still null at this point.
        getInteractorRegistry().registerAppRecommendDetail(this);
    }

    @Override
    public Observable<AppRecommendDetailComb> getAppRecommendDetail(String featureId) {
        return requestFactory.fromPath(ApiEndpoints.AppPaths.REC)
                .get()
                .addParameter("id", featureId)
                .observable(AppRecommendDetailResponse.class)
                .subscribeOn(SchedulerCompat.mainThreadTransformer())
                .compose(responseTransformer(AppRecommendDetailComb::new));
    }

    @Override
    public Observable<Boolean> isAppCollected(String featureId, String type) {
        return requestFactory.fromPath(ApiEndpoints.AppPaths.REC_TJ)
                .post()
                .addParameter("id", featureId)
                .addParameter("type", type)
                .observable(BaseHttpResponse.class)
                .subscribeOn(SchedulerCompat.mainThreadTransformer())
                .compose(responseTransformer(AppRecommendDetailInteractor::parseMarkResult));
    }

    /**
     * Ignores the response body, so any response that reaches this mapper yields true.
     */
    private static Boolean parseMarkResult(BaseHttpResponse baseHttpResponse) {
        return true;
    }
}
