package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.dal.net.http.entity.splash.AgreementDataEntity;
import com.wellavex.provider.dal.net.http.entity.splash.SplashIvEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import io.reactivex.q;

public interface SplashApi {

    q<SplashIvEntity> getSplashIv();

    q<AgreementDataEntity> getAgreement();

    /**
     * Yields the raw BaseHttpResponse, so the caller has to check success itself.
     */
    q<BaseHttpResponse> report(String uuid,String advJson);
}
