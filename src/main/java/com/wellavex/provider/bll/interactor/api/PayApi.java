/*
 * Declares payment calls: listing pay options for a good and a source, and redeeming a code for a
 * good and an account with a long timeout argument.
 */
package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.dal.net.http.entity.welfare.PayEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.RedeemCodeInfo;

import io.reactivex.Observable;

import java.util.List;

public interface PayApi {

    Observable<List<PayEntity>> getPayList(String goodId,String sourceId);

    /**
     * The timeout is a bare long, and this signature does not state its unit.
     */
    Observable<RedeemCodeInfo> redeemCode(String goodId,String accountId,long timeout);
}
