/*
 * Fetches small-video data through the injected RequestFactory and wraps each parsed
 * SmallVideoResponse in a SmallVideoComb. The request is subscribed on the network scheduler.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.bll.interactor.api.SmallVideoApi;
import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.bll.interactor.comb.smallvideo.SmallVideoComb;
import com.wellavex.provider.dal.net.http.api.ApiEndpoints.XspPaths;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.net.http.response.smallvideo.SmallVideoResponse;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;

import io.reactivex.Observable;

public class SmallVideoInteractor extends BaseInteractor implements SmallVideoApi {

    RequestFactory httpClient;

    public SmallVideoInteractor() {
        getInteractorRegistry().registerSmallVideo(this);
    }

    @Override
    public Observable<SmallVideoComb> loadSmallVideo(String xspid, String page) {
        // page is a String here, so it is forwarded exactly as the caller formats it.
        // SmallVideoComb::new receives the whole response rather than a single field.
        return httpClient.fromPath(XspPaths.XSP)
                .get()
                .addParameter("xspid", xspid)
                .addParameter("page", page)
                .observable(SmallVideoResponse.class)
                .subscribeOn(SchedulerCompat.network())
                .compose(this.responseTransformer(SmallVideoComb::new));
    }
}
