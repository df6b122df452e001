/*
 * Loads the top home rows from ApiEndpoints.ChannelPaths.CHANNEL as a MainChannelResponse and
 * emits its row list, subscribing on the scheduler from SchedulerCompat.ioThread().
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.bll.interactor.api.HomeCategoryApi;
import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.dal.net.http.api.ApiEndpoints;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.net.http.response.mainchannel.MainChannelResponse;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;

import java.util.List;

import io.reactivex.Observable;

public class MainChannelInteractor extends BaseInteractor implements HomeCategoryApi {

    /**
     * Null until MainChannelInteractorMembersInjector assigns it; calling getHomeRowsTop earlier
     * throws NullPointerException.
     */
    RequestFactory http;

    public MainChannelInteractor() {
        // Registers the instance before injection, so the registry may hold it while http is still
        // null.
        getInteractorRegistry().registerMainChannel(this);
    }

    @Override
    public Observable<List<HomeRowEntity>> getHomeRowsTop() {
        return http.fromUrl(ApiEndpoints.ChannelPaths.CHANNEL).get()
                .observable(MainChannelResponse.class)
                .subscribeOn(SchedulerCompat.ioThread())
                .compose(responseTransformer(MainChannelResponse::getRows));
    }
}
