/*
 * Declares one call: the coupon list for a uuid, delivered as an RxJava Observable.
 */
package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.dal.net.http.entity.welfare.CouponEntity;

import io.reactivex.Observable;

import java.util.List;

public interface CouponApi {
    Observable<List<CouponEntity>> getCoupons(String uuid);
}
