/*
 * Fetches user info from the login endpoint in two forms that differ in HTTP method and the getwx
 * value. Both subscribe on the request scheduler and map the LoginOrLogoutResponse to its data
 * entity through responseTransformer. LoginInteractorFactory must inject httpService first.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.net.http.response.login.LoginOrLogoutResponse;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;

import io.reactivex.Observable;

public class LoginInteractor extends BaseInteractor implements com.wellavex.provider.bll.interactor.api.UserInfoInteractor {

    RequestFactory httpService;

    public LoginInteractor() {
        getInteractorRegistry().registerLogin(this);
    }

    @Override
    public Observable<UserInfoEntity> getUserInfoAt(String authid, long time) {
        // This is a POST with getwx set to 1 and the caller-supplied time, so the caller, not this
        // method, chooses the timestamp.
        return httpService.fromUrl("/v2/wx/login/")
                .post()

                .addParameter("getwx", 1)
                .addParameter("authid", authid)
                .addParameter("time", time)

                .observable(LoginOrLogoutResponse.class)
                .subscribeOn(SchedulerCompat.requestScheduler())
                .compose(responseTransformer(LoginOrLogoutResponse::getData));
    }

    @Override
    public Observable<UserInfoEntity> getUserInfo(String authid) {
        // This is the GET variant: getwx is 2 and no time parameter is sent.
        return httpService.fromUrl("/v2/wx/login/")
                .get()

                .addParameter("getwx", 2)
                .addParameter("authid", authid)

                .observable(LoginOrLogoutResponse.class)
                .subscribeOn(SchedulerCompat.requestScheduler())
                .compose(responseTransformer(LoginOrLogoutResponse::getData));
    }
}
