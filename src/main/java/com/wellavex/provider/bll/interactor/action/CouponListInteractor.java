/*
 * Fetches a user's vouchers with one POST carrying user_id and emits the data list from
 * CouponListResponse. The constructor registers with the interactor registry, and requestFactory
 * must be injected by CouponListInteractorMembersInjector before getCoupons is called.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.bll.interactor.api.CouponApi;
import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.dal.net.http.entity.welfare.CouponEntity;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.net.http.response.welfare.CouponListResponse;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;

import java.util.List;

import io.reactivex.Observable;

public class CouponListInteractor extends BaseInteractor implements CouponApi {

    RequestFactory requestFactory;

    public CouponListInteractor() {
        getInteractorRegistry().registerCouponList(this);
    }

    @Override
    public Observable<List<CouponEntity>> getCoupons(String userId) {
        // The list reaches the caller unchanged after responseTransformer, including when it is
        // empty.
        return requestFactory.fromUrl("/v2/mall/userVouchers")
                .post()
                .addParameter("user_id", userId)
                .observable(CouponListResponse.class)
                .subscribeOn(SchedulerCompat.mainThreadTransformer())
                .compose(responseTransformer(CouponListResponse::getData));
    }
}
