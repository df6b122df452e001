/*
 * Fetches the card list for a card type and user, and queries an order's status, returning the
 * RedeemCodeInfo payload. Both are POSTs that subscribe through SchedulerCompat and map through
 * responseTransformer. The constructor registers the instance with the interactor registry, and
 * PayInteractorMembersInjector sets requestFactory afterwards, so it must run before either
 * method.
 */
package com.wellavex.provider.bll.interactor.action;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.bll.interactor.api.PayApi;
import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.dal.net.http.entity.welfare.PayEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.RedeemCodeInfo;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.net.http.response.welfare.PayListResponse;
import com.wellavex.provider.dal.net.http.response.welfare.PayStatusResponse;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;

import java.util.List;

import io.reactivex.Observable;

public class PayInteractor extends BaseInteractor implements PayApi {

    /**
     * Log tag used when the status message is logged in toRedeemCodeInfo.
     */
    public static final String TAG = "bz";

    RequestFactory requestFactory;

    public PayInteractor() {
        getInteractorRegistry().registerPay(this);
    }

    @Override
    public Observable<List<PayEntity>> getPayList(String cardTypeId, String id) {
        // Emits the data list from PayListResponse unchanged for the given card type and user.
        return requestFactory.fromUrl("/v2/mall/cardlist/")
                .post()
                .addParameter("cardtypeid", cardTypeId)
                .addParameter("user_id", id)
                .observable(PayListResponse.class)
                .subscribeOn(SchedulerCompat.mainThreadTransformer())
                .compose(responseTransformer(PayListResponse::getData));
    }

    @Override
    public Observable<RedeemCodeInfo> redeemCode(String userId, String cardTypeId, long orderNo) {
        // The long orderNo is sent under the "times" parameter, boxed to Long, together with
        // user_id and cardtypeid.
        return requestFactory.fromUrl("/v2/mall/orderstatus")
                .post()
                .addParameter("user_id", userId)
                .addParameter("cardtypeid", cardTypeId)
                .addParameter("times", Long.valueOf(orderNo))
                .observable(PayStatusResponse.class)
                .subscribeOn(SchedulerCompat.mainThreadTransformer())
                .compose(responseTransformer(PayInteractor::toRedeemCodeInfo));
    }

    /**
     * Logs the message, then copies it onto the payload when one exists; for example, msg "paid"
     * with data present gives a RedeemCodeInfo carrying "paid", while null data yields null.
     */
    private static RedeemCodeInfo toRedeemCodeInfo(PayStatusResponse payStatusResponse) {
        XLog.info(TAG, "payStatus msg:" + payStatusResponse.getMsg());
        RedeemCodeInfo redeemCodeInfo = payStatusResponse.getData();
        if (redeemCodeInfo != null) {
            redeemCodeInfo.setMsg(payStatusResponse.getMsg());
        }
        return redeemCodeInfo;
    }

}
