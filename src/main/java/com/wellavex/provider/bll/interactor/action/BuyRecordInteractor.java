/*
 * Calls three mall order endpoints, each a POST built from requestFactory: an order list for a
 * user, a call that yields only the server's message text, and an order-status query reduced to
 * RedeemCodeInfo. Every chain subscribes through SchedulerCompat and then maps the typed response
 * with the inherited responseTransformer. The constructor registers the instance with the
 * interactor registry, and BuyRecordInteractorMembersInjector sets requestFactory afterwards; it
 * must be set before any method runs.
 */
package com.wellavex.provider.bll.interactor.action;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.bll.interactor.api.BuyRecordApi;
import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.dal.net.http.entity.welfare.BuyRecordEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.RedeemCodeInfo;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import com.wellavex.provider.dal.net.http.response.welfare.BuyRecordResponse;
import com.wellavex.provider.dal.net.http.response.welfare.PayStatusResponse;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;

import java.util.List;

import io.reactivex.Observable;

public class BuyRecordInteractor extends BaseInteractor implements BuyRecordApi {

    /**
     * Assigned by BuyRecordInteractorMembersInjector; null until then, so a call made earlier
     * fails with NullPointerException.
     */
    RequestFactory requestFactory;

    public BuyRecordInteractor() {
        getInteractorRegistry().registerBuyRecord(this);
    }

    @Override
    public Observable<List<BuyRecordEntity>> getBuyRecords(String userId) {
        // The data list from BuyRecordResponse is passed on unchanged, whether it is empty or
        // null.
        return requestFactory.fromUrl("/v2/mall/orderlist")
                .post()
                .addParameter("user_id", userId)
                .observable(BuyRecordResponse.class)
                .subscribeOn(SchedulerCompat.mainThreadTransformer())
                .compose(responseTransformer(BuyRecordResponse::getData));
    }

    @Override
    public Observable<String> fetchCouponCode(String userId, String orderNo) {
        // Only the msg text of the response is emitted, so callers get the server's message string
        // rather than a structured result.
        return requestFactory.fromUrl("/v2/mall/cancelOrder")
                .post()
                .addParameter("user_id", userId)
                .addParameter("orderno", orderNo)
                .observable(BaseHttpResponse.class)
                .subscribeOn(SchedulerCompat.mainThreadTransformer())
                .compose(responseTransformer(BaseHttpResponse::getMsg));
    }

    @Override
    public Observable<RedeemCodeInfo> redeemCodeWithKey(String userId, String cardTypeId,
                                               String orderNo) {
        // The raw PayStatusResponse is reduced to its RedeemCodeInfo payload by toRedeemCodeInfo.
        return requestFactory.fromUrl("/v2/mall/orderstatus")
                .post()
                .addParameter("user_id", userId)
                .addParameter("orderno", orderNo)
                .observable(PayStatusResponse.class)
                .subscribeOn(SchedulerCompat.mainThreadTransformer())
                .compose(responseTransformer(BuyRecordInteractor::toRedeemCodeInfo));
    }

    /**
     * Copies the response message into the payload so the caller gets both together. For example,
     * msg "ok" with data present gives a RedeemCodeInfo whose msg is "ok"; when data is null, null
     * is returned and the message is lost.
     */
    private static RedeemCodeInfo toRedeemCodeInfo(PayStatusResponse payStatusResponse) {
        // Logs before the null check, so the message is recorded even when there is no payload.
        XLog.info("BuyRecordInteractorImpl--->", payStatusResponse.getMsg());
        RedeemCodeInfo redeemCodeInfo = payStatusResponse.getData();
        if (redeemCodeInfo != null) {
            redeemCodeInfo.setMsg(payStatusResponse.getMsg());
        }
        return redeemCodeInfo;
    }

}
