package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.dal.net.http.entity.welfare.CouponDialogEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.VipCardListEntity;

import io.reactivex.Observable;

import java.util.List;

public interface VipCardApi {

    Observable<List<VipCardListEntity>> getVipCardList();

    /**
     * Yields an Integer per user id rather than a Boolean.
     */
    Observable<Integer> getVipStatus(String userId);

    /**
     * Takes the user id, like getVipStatus.
     */
    Observable<CouponDialogEntity> getCouponDialog(String userId);

}
