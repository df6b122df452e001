/*
 * Declares welfare purchase calls returning Observables: the buy-record list, redeeming a code
 * with a sign and key, and fetching a coupon code by content id and sign.
 */
package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.dal.net.http.entity.welfare.BuyRecordEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.RedeemCodeInfo;

import io.reactivex.Observable;

import java.util.List;

public interface BuyRecordApi {
    Observable<List<BuyRecordEntity>> getBuyRecords(String entity);
    Observable<RedeemCodeInfo> redeemCodeWithKey(String code, String sign, String key);
    Observable<String> fetchCouponCode(String contentId, String sign);
}
