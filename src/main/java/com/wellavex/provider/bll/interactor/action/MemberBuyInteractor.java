/*
 * Fetches membership purchase info for an id and sends a membership check. Both requests use
 * H5Paths constants, subscribe on the request scheduler and pass a mapper to responseTransformer.
 * MemberBuyInteractorFactory supplies httpService.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.dal.net.http.api.ApiEndpoints.H5Paths;
import com.wellavex.provider.dal.net.http.entity.memberbuy.MemberBuyEntity;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import com.wellavex.provider.dal.net.http.response.memberbuy.MemberBuyResponse;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;

import io.reactivex.Observable;

public class MemberBuyInteractor extends BaseInteractor implements com.wellavex.provider.bll.interactor.api.MemberBuyInteractor {

    RequestFactory httpService;

    public MemberBuyInteractor() {
        getInteractorRegistry().registerMemberBuy(this);
    }

    @Override
    public Observable<MemberBuyEntity> getMemberBuy(String vid) {
        // vid is sent as the id parameter, and the mapper extracts the MemberBuyEntity from
        // MemberBuyResponse.
        return httpService.fromPath(H5Paths.REC)
                .get()
                .addParameter("id", vid)
                .observable(MemberBuyResponse.class)
                .subscribeOn(SchedulerCompat.requestScheduler())
                .compose(responseTransformer(MemberBuyResponse::getMemberEntity));
    }

    @Override
    public Observable<Boolean> checkMemberBuy(String id, String vid) {
        // This sends id=vid and type=id. In RxJava, subscribeOn placed after compose still applies
        // to the whole upstream chain.
        return httpService.fromPath(H5Paths.REC_TJ)
                .post()
                .addParameter("id", vid)
                .addParameter("type", id)
                .observable(BaseHttpResponse.class)
                .compose(responseTransformer(MemberBuyInteractor::toBooleanTrue))
                .subscribeOn(SchedulerCompat.requestScheduler());
    }

    /**
     * Ignores the response and returns true, so the emitted value carries no information; callers
     * learn only that an item arrived.
     */
    private static Boolean toBooleanTrue(BaseHttpResponse baseHttpResponse) {
        return true;
    }

}
