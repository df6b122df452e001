/*
 * Loads one page of short videos for a tag. A GET to SvdTagPaths.LIST_BY_TAG is parsed into
 * ShortVideoSubscribeResponse, subscribed on the network scheduler, and folded into a
 * ShortVideoSubscribeComb. httpClient comes from the injector after construction.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.bll.interactor.api.ShortVideoSubscribeApi;
import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.bll.interactor.comb.ShortVideoSubscribeComb;
import com.wellavex.provider.dal.net.http.api.ApiEndpoints.SvdTagPaths;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.net.http.response.ShortVideoSubscribeResponse;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;

import io.reactivex.Observable;

public class ShortVideoSubscribeInteractor extends BaseInteractor implements ShortVideoSubscribeApi {

    RequestFactory httpClient;

    public ShortVideoSubscribeInteractor() {
        getInteractorRegistry().registerShortVideoSubscribe(this);
    }

    @Override
    public Observable<ShortVideoSubscribeComb> loadShortVideoSubscribe(String tid, int page, String time) {
        // tid, page and time are each sent as given. For example, tid "7", page 2 and an empty
        // time string produce three parameters with those values.
        return httpClient.fromPath(SvdTagPaths.LIST_BY_TAG)
                .get()
                .addParameter("tid", tid)
                .addParameter("page", page)
                .addParameter("time", time)
                .observable(ShortVideoSubscribeResponse.class)
                .subscribeOn(SchedulerCompat.network())
                .compose(this.responseTransformer(ShortVideoSubscribeInteractor::toSubscribeComb));
    }

    /**
     * The constructor takes num, tid, maxcount and items in this order. Keep it aligned with
     * ShortVideoSubscribeComb's parameter list when either side changes.
     */
    private static ShortVideoSubscribeComb toSubscribeComb(ShortVideoSubscribeResponse response) {
        return new ShortVideoSubscribeComb(response.getNum(),
                response.getTid(),
                response.getMaxcount(),
                response.getItems());
    }
}
