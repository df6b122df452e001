package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.dal.net.http.entity.MainExitInfoEntity;
import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.wellavex.provider.dal.net.http.entity.mainpush.MainPushEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import io.reactivex.Observable;

import java.util.List;

public interface MainApi {


    Observable<List<MainTabEntity>> getMainTabs();

    Observable<List<MainExitInfoEntity>> getExitInfos();

    /**
     * Takes the user id together with the device id.
     */
    Observable<MainPushEntity> getMainPush(String userId, String deviceId);

    /**
     * Yields the raw BaseHttpResponse, so the caller has to check success.
     */
    Observable<BaseHttpResponse> submitMainPush(String pushId,String type);

    /**
     * Both checks yield a Boolean wrapped in an Observable.
     */
    Observable<Boolean> isFirstLaunch();

    Observable<Boolean> isUpdateAvailable();
}
