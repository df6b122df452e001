/*
 * Startup requests through the injected RequestFactory, all subscribed on the network scheduler.
 * The agreement and splash-image calls unwrap their data through responseTransformer. The report
 * call posts id and type and emits the raw BaseHttpResponse without any mapping.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.bll.interactor.api.SplashApi;
import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.dal.net.http.api.ApiEndpoints.StartPaths;
import com.wellavex.provider.dal.net.http.entity.splash.AgreementDataEntity;
import com.wellavex.provider.dal.net.http.entity.splash.SplashIvEntity;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import com.wellavex.provider.dal.net.http.response.splash.AgreementResponse;
import com.wellavex.provider.dal.net.http.response.splash.SplashResponse;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;

import io.reactivex.Observable;

public class SplashInteractor extends BaseInteractor implements SplashApi {

    RequestFactory httpClient;

    public SplashInteractor() {
        getInteractorRegistry().registerSplash(this);
    }

    @Override
    public Observable<AgreementDataEntity> getAgreement() {
        // Reuses the NAV_CONFIG path, and requestSourceType=agreement selects the agreement
        // payload. AgreementResponse.getData is what gets emitted.
        return httpClient.fromPath(StartPaths.NAV_CONFIG)
                .get()
                .addParameter("requestSourceType", "agreement")
                .observable(AgreementResponse.class)
                .subscribeOn(SchedulerCompat.network())
                .compose(this.responseTransformer(AgreementResponse::getData));
    }

    /**
     * Unlike the other calls, this request is configured with setTimeoutSeconds(1L) and
     * setRetryCount(0) before get().
     */
    @Override
    public Observable<SplashIvEntity> getSplashIv() {
        return httpClient.fromPath(StartPaths.START)
                .setTimeoutSeconds(1L)
                .setRetryCount(0)
                .get()
                .observable(SplashResponse.class)
                .subscribeOn(SchedulerCompat.network())
                .compose(this.responseTransformer(SplashResponse::getData));
    }

    @Override
    public Observable<BaseHttpResponse> report(String id, String type) {
        // Uses post() and skips responseTransformer, so the caller receives the BaseHttpResponse
        // itself and must check its status on its own.
        return httpClient.fromPath(StartPaths.START_TJ)
                .post()
                .addParameter("id", id)
                .addParameter("type", type)
                .observable(BaseHttpResponse.class)
                .subscribeOn(SchedulerCompat.network());
    }
}
