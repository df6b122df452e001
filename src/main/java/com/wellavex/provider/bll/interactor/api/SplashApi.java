/*
 * Declares the splash screen's image and agreement loads as parameterless Observables, plus a
 * report call that sends an id and a type and emits the raw BaseHttpResponse.
 */
package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.dal.net.http.entity.splash.AgreementDataEntity;
import com.wellavex.provider.dal.net.http.entity.splash.SplashIvEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import io.reactivex.Observable;

public interface SplashApi {

    Observable<SplashIvEntity> getSplashIv();

    Observable<AgreementDataEntity> getAgreement();

    Observable<BaseHttpResponse> report(String id,String type);
}
