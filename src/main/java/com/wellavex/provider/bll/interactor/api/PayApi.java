package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.dal.net.http.entity.welfare.PayEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.RedeemCodeInfo;

import io.reactivex.q;

import java.util.List;

public interface PayApi {

    q<List<PayEntity>> getPayList(String goodId,String sourceId);

    /**
     * The same goodId as getPayList; the account and a long timeout come after it.
     */
    q<RedeemCodeInfo> redeemCode(String goodId,String accountId,long timeout);
}
